/*
 * Parser contract in which document, DTD, entity-resolution and error handlers are registered, and
 * parse then reads an InputSource and reports what it finds to them.
 */
package app.xml;

import java.io.IOException;

import org.xml.sax.InputSource;

import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

public interface XmlParser {
    /**
     * Failures surface as XmlFatalException, XmlNotSupportedException or IOException rather than
     * through a return value.
     */
    void parse(InputSource xmlInputSource) throws XmlFatalException, XmlNotSupportedException, IOException;

    void setDTDHandler(DTDHandler dTDHandler);

    void setDocumentHandler(XmlDocumentHandler xmlDocumentHandler);

    void setEntityResolver(EntityResolver entityResolver);

    void setErrorHandler(ErrorHandler errorHandler);
}
