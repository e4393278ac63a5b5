/*
 * Parser contract pairing a getter and setter for each of four SAX handlers with named boolean
 * features and object properties, plus parse over an InputSource. Feature and property access may
 * throw XmlFatalException or XmlNotSupportedException.
 */
package app.xml;

import java.io.IOException;

import org.xml.sax.InputSource;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

public interface XmlReader {
    ContentHandler getContentHandler();

    DTDHandler getDTDHandler();

    EntityResolver getEntityResolver();

    ErrorHandler getErrorHandler();

    boolean getFeature(String name) throws XmlFatalException, XmlNotSupportedException;

    Object getProperty(String name) throws XmlFatalException, XmlNotSupportedException;

    void setContentHandler(ContentHandler contentHandler);

    void setDTDHandler(DTDHandler dTDHandler);

    void setEntityResolver(EntityResolver entityResolver);

    void setErrorHandler(ErrorHandler errorHandler);

    void setFeature(String name, boolean value) throws XmlFatalException, XmlNotSupportedException;

    void setProperty(String name, Object value) throws XmlFatalException, XmlNotSupportedException;

    /**
     * Unlike XmlParser.parse, this declares only IOException and no XmlException subtype.
     */
    void parse(InputSource xmlInputSource) throws IOException;
}
