/*
 * Read access to an element's attributes, either by position from 0 to getLength() - 1 or by name.
 */
package app.xml;

public interface XmlAttributes {
    int getLength();

    String getName(int index);

    String getType(int index);

    String getType(String name);

    String getValue(int index);

    String getValue(String name);
}
