/*
 * Declares an entity declaration event with its name, notation name and replacement text.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface EntityDeclaration extends XMLEvent {
    String getName();

    String getNotationName();

    String getReplacementText();
}
