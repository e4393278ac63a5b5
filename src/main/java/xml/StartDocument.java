/*
 * Declares a document-start event with version, encoding scheme, and whether an encoding was set.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface StartDocument extends XMLEvent {
    boolean encodingSet();

    String getCharacterEncodingScheme();

    String getVersion();
}
