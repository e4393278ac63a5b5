package xml;

/**
 * Document start. encodingSet is reported separately from the encoding scheme string.
 */
public interface StartDocument extends XmlEvent {
    boolean encodingSet();

    String getCharacterEncodingScheme();

    String getVersion();
}
