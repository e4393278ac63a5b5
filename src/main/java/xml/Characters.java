package xml;

/**
 * Character data event. isCData separates CDATA sections from plain text.
 */
public interface Characters extends XmlEvent {
    String getData();

    boolean isCData();
}
