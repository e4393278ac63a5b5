/*
 * Declares a DTD event giving its declaration text and an untyped entity list.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

import java.util.List;

public interface DocumentTypeDeclaration extends XMLEvent {
    String getDocumentTypeDeclaration();

    List getEntities();
}
