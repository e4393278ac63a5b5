package xml;

/**
 * Comment event whose getText returns the comment body as a string.
 */
public interface Comment extends XmlEvent {
    String getText();
}
