package xml;

import java.util.Iterator;

import namespace.QualifiedName;

/**
 * Element end. getNamespaces returns a raw Iterator, so elements need casting.
 */
public interface EndElement extends XmlEvent {
    QualifiedName getName();

    Iterator getNamespaces();
}
