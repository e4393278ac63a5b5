package xml;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import namespace.QualifiedName;

/**
 * Element start. The attribute and namespace iterators are raw, so callers must cast.
 */
public interface StartElement extends XmlEvent {
    Iterator getAttributes();

    QualifiedName getName();

    NamespaceContext getNamespaceContext();

    Iterator getNamespaces();
}
