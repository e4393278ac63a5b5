package app.datetime;

import java.io.Serializable;

/**
 * Serializable value that can be compared with another value of its kind.
 */
public interface OrderedValue extends Serializable {

    int compareWith(OrderedValue other);

    /**
     * Each value supplies the ValueParser for its own kind.
     */
    ValueParser createParser();
}
