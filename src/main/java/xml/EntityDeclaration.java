package xml;

/**
 * Entity declaration event exposing name, notation name and replacement text.
 */
public interface EntityDeclaration extends XmlEvent {
    String getName();

    String getNotationName();

    String getReplacementText();
}
