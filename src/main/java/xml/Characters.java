/*
 * Declares a character-data event exposing its text and whether it is CDATA.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface Characters extends XMLEvent {
    String getData();

    boolean isCData();
}
