/*
 * XmlException subtype carrying only a message, declared alongside XmlFatalException by the reader
 * and parser interfaces.
 */
package app.xml;

public class XmlNotSupportedException extends XmlException {
    public XmlNotSupportedException(String message) {
        super(message);
    }
}
