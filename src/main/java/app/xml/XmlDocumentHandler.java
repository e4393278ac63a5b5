package app.xml;

import org.xml.sax.Locator;

public interface XmlDocumentHandler {
    void characters(char[] cArr, int i, int i2) throws XmlException;

    void endDocument();

    void endElement(String str) throws XmlException;

    void ignorableWhitespace(char[] cArr, int i, int i2) throws XmlException;

    void processingInstruction(String str, String str2) throws XmlException;

    void setDocumentLocator(Locator locator);

    void startDocument();

    void startElement(String str, XmlAttributes xmlAttributes) throws XmlException;
}
