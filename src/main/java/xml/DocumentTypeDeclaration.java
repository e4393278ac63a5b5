package xml;

import java.util.List;

/**
 * DTD event. getEntities returns a raw List, so its entries need casting.
 */
public interface DocumentTypeDeclaration extends XmlEvent {
    String getDocumentTypeDeclaration();

    List getEntities();
}
