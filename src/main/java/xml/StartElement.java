/*
 * Declares an element-start event exposing its qualified name, its namespace context, and untyped
 * iterators over its attributes and namespace declarations.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import javax.xml.namespace.QName;

public interface StartElement extends XMLEvent {
    Iterator getAttributes();

    QName getName();

    NamespaceContext getNamespaceContext();

    Iterator getNamespaces();
}
