/*
 * XmlException subtype carrying only a message, declared by XmlParser.parse and by XmlReader's
 * feature and property methods.
 */
package app.xml;

public class XmlFatalException extends XmlException {
    public XmlFatalException(String message) {
        super(message);
    }
}
