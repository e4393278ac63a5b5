/*
 * Declares an entity reference event giving its name and its matching declaration.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

public interface EntityReference extends XMLEvent {
    EntityDeclaration getDeclaration();

    String getName();
}
