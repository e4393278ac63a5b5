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

    boolean getFeature(String str) throws XmlFatalException, XmlNotSupportedException;

    Object getProperty(String str) throws XmlFatalException, XmlNotSupportedException;

    void setContentHandler(ContentHandler contentHandler);

    void setDTDHandler(DTDHandler dTDHandler);

    void setEntityResolver(EntityResolver entityResolver);

    void setErrorHandler(ErrorHandler errorHandler);

    void setFeature(String str, boolean z) throws XmlFatalException, XmlNotSupportedException;

    void setProperty(String str, Object obj) throws XmlFatalException, XmlNotSupportedException;

    void parse(InputSource xmlInputSource) throws IOException;
}
