package xml;

/**
 * Marks the end of a document and carries no further data.
 */
public interface EndDocument extends XmlEvent {
}
