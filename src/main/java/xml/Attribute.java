/*
 * Declares the accessors for an XML attribute event: name, value, DTD type and specified flag.
 */
package xml;

import javax.xml.stream.events.XMLEvent;

import javax.xml.namespace.QName;

public interface Attribute extends XMLEvent {
    String getDTDType();

    QName getName();

    String getValue();

    boolean isSpecified();
}
