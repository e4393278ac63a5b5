package reflect;

import kotlin.jvm.functions.Function0;

/**
 * Represents a property read without a receiver.
 */
public interface LocalProperty<V> extends Property<V>, Function0<V> {
    /**
     * Gets the value of the property.
     */
    public V get();
    /**
     * Returns the getter accessor; like the property, it needs no receiver.
     */
    public LocalGetter<V> getGetter();
    /**
     * Represents the getter for this property.
     */
    public interface LocalGetter<V> extends Getter<V>, Function0<V> {
    }
}
