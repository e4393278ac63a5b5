package xml;

/**
 * Entity reference event, linked to its declaration through getDeclaration.
 */
public interface EntityReference extends XmlEvent {
    EntityDeclaration getDeclaration();

    String getName();
}
