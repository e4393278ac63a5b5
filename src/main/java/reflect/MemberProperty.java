package reflect;

import kotlin.jvm.functions.Function1;

/**
 * Represents a property read from a receiver object.
 */
public interface MemberProperty<T, V> extends Property<V>, Function1<T, V> {
    /**
     * Gets the value of the property for the specified object [receiver].
     */
    public V get(T receiver);
    /**
     * Returns the delegate of this property for the specified object [receiver].
     */
    public Object getDelegate(T receiver);
    /**
     * Returns the getter accessor; like the property, it is invoked with a receiver.
     */
    public MemberGetter<T, V> getGetter();
    /**
     * Represents the getter for a member property.
     */
    public interface MemberGetter<T, V> extends Getter<V>, Function1<T, V> {
    }
}
