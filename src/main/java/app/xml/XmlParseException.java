package app.xml;

import org.xml.sax.Locator;

public class XmlParseException extends XmlException {
    public String publicId;
    public String systemId;
    public int lineNumber;
    public int columnNumber;

    public XmlParseException(String str, Locator locator) {
        super(str);
        if (locator != null) {
            setLocation(locator.getPublicId(), locator.getSystemId(), locator.getLineNumber(), locator.getColumnNumber());
        } else {
            setLocation(null, null, -1, -1);
        }
    }

    public XmlParseException(String str, String str2, String str3, int i, int i2) {
        super(str);
        setLocation(str2, str3, i, i2);
    }

    public XmlParseException(String str, Locator locator, Exception exc) {
        super(str, exc);
        if (locator != null) {
            setLocation(locator.getPublicId(), locator.getSystemId(), locator.getLineNumber(), locator.getColumnNumber());
        } else {
            setLocation(null, null, -1, -1);
        }
    }

    public XmlParseException(String str, String str2, String str3, int i, int i2, Exception exc) {
        super(str, exc);
        setLocation(str2, str3, i, i2);
    }

    public final void setLocation(String str, String str2, int i, int i2) {
        this.publicId = str;
        this.systemId = str2;
        this.lineNumber = i;
        this.columnNumber = i2;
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
