/*
 * Declares a namespace as a kind of Attribute, adding its URI and prefix.
 */
package xml;

public interface Namespace extends Attribute {
    String getNamespaceURI();

    String getPrefix();
}
