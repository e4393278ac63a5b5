/*
 * XmlException that records where parsing failed: the public and system identifiers plus the line
 * and column. Each constructor takes this location either from a SAX Locator or as explicit
 * values, optionally with a wrapped exception. Every constructor stores the location through
 * setLocation, and the getters return those fields.
 */
package app.xml;

import org.xml.sax.Locator;

public class XmlParseException extends XmlException {
    public String publicId;
    public String systemId;
    public int lineNumber;
    public int columnNumber;

    public XmlParseException(String message, Locator locator) {
        super(message);
        // A null locator records null identifiers and -1 for both line and column, so callers must
        // not treat those numbers as real positions.
        if (locator != null) {
            setLocation(locator.getPublicId(), locator.getSystemId(), locator.getLineNumber(), locator.getColumnNumber());
        } else {
            setLocation(null, null, -1, -1);
        }
    }

    public XmlParseException(String message, String publicId, String systemId, int lineNumber, int columnNumber) {
        super(message);
        setLocation(publicId, systemId, lineNumber, columnNumber);
    }

    public XmlParseException(String message, Locator locator, Exception exception) {
        super(message, exception);
        // Same fallback as the message-only locator constructor, with the wrapped exception kept
        // for getMessage and toString.
        if (locator != null) {
            setLocation(locator.getPublicId(), locator.getSystemId(), locator.getLineNumber(), locator.getColumnNumber());
        } else {
            setLocation(null, null, -1, -1);
        }
    }

    public XmlParseException(String message, String publicId, String systemId, int lineNumber, int columnNumber, Exception exception) {
        super(message, exception);
        setLocation(publicId, systemId, lineNumber, columnNumber);
    }

    /**
     * Being final, this cannot be overridden, so the constructors that call it always run this
     * version. It also lets callers replace the location after construction.
     */
    public final void setLocation(String publicId, String systemId, int lineNumber, int columnNumber) {
        this.publicId = publicId;
        this.systemId = systemId;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
    }

    public int getLineNumber() {
        return this.lineNumber;
    }

    public String getPublicId() {
        return this.publicId;
    }

    public String getSystemId() {
        return this.systemId;
    }

    public int getColumnNumber() {
        return this.columnNumber;
    }
}
