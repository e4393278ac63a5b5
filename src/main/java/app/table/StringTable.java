/*
 * Keeps three parallel arrays of keys, values and tags that always grow together. size counts the
 * filled slots and capacity records the shared array length, while the remaining string fields are
 * plain data.
 */
package app.table;

public class StringTable {
    public String[] keys;
    public int size;
    public String[] values;

    public int capacity = 0;
    public String name;
    public String[] tags;
    public String type;
    public String url;
    public String label;
    public String path;

    public void ensureCapacity(int minimumCapacity) {
        // The request is doubled, so 5 asks for 10. A request of 0 is raised to 8.
        int newCapacity = minimumCapacity * 2;

        if (newCapacity == 0) {
            newCapacity = 8;
        }

        // The arrays only grow. With capacity 10, a request for 5 computes 10 and leaves
        // everything unchanged.
        if (capacity < newCapacity) {
            String[] newKeys = new String[newCapacity];
            String[] newValues = new String[newCapacity];
            String[] newTags = new String[newCapacity];

            // Only the first size entries are copied, so size must not exceed the old arrays'
            // length.
            if (keys != null) {
                System.arraycopy(keys, 0, newKeys, 0, size);
                System.arraycopy(values, 0, newValues, 0, size);
                System.arraycopy(tags, 0, newTags, 0, size);
            }

            keys = newKeys;
            values = newValues;
            tags = newTags;

            capacity = newCapacity;
        }
    }


}
