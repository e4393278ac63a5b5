package reflect;

/**
 * Represents a mutable property.
 */
public interface MutableProperty<V> extends Property<V> {
}
