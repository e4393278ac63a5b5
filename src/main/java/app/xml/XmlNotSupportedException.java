package app.xml;

public class XmlNotSupportedException extends XmlException {
    public XmlNotSupportedException(String str) {
        super(str);
    }
}
