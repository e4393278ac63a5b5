/*
 * Marker interface for the end-of-document event; it declares no methods of its own.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface EndDocument extends XMLEvent {
}
