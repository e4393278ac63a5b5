/*
 * Declares an XML comment event that exposes only the comment's text.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface Comment extends XMLEvent {
    String getText();
}
