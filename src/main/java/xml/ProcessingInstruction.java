/*
 * Declares a processing instruction event exposing its target and data as strings.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface ProcessingInstruction extends XMLEvent {
    String getData();

    String getTarget();
}
