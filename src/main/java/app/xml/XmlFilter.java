/*
 * An XmlReader that can also be given, and report, a parent XmlReader.
 */
package app.xml;

public interface XmlFilter extends XmlReader {
    XmlReader getParent();

    void setParent(XmlReader xmlReader);
}
