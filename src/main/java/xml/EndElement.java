/*
 * Declares an element-end event exposing its qualified name and an untyped namespace iterator.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

import java.util.Iterator;

import javax.xml.namespace.QName;

public interface EndElement extends XMLEvent {
    QName getName();

    Iterator getNamespaces();
}
