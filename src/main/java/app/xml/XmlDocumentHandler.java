/*
 * Callbacks a parser feeds while reading a document: the start and end of the document and of each
 * element, text runs passed as a slice of a char array, and processing instructions; content
 * callbacks may throw XmlException.
 */
package app.xml;

import org.xml.sax.Locator;

public interface XmlDocumentHandler {
    void characters(char[] ch, int start, int length) throws XmlException;

    void endDocument();

    void endElement(String name) throws XmlException;

    void ignorableWhitespace(char[] ch, int start, int length) throws XmlException;

    void processingInstruction(String target, String data) throws XmlException;

    void setDocumentLocator(Locator locator);

    void startDocument();

    void startElement(String name, XmlAttributes attributes) throws XmlException;
}
