package xml;

import namespace.QualifiedName;

/**
 * Attribute event carrying a qualified name, value, DTD type and specified flag.
 */
public interface Attribute extends XmlEvent {
    String getDTDType();

    QualifiedName getName();

    String getValue();

    boolean isSpecified();
}
