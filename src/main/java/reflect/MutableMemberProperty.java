package reflect;

/**
 * Represents a mutable member property.
 */
public interface MutableMemberProperty<T, V> extends MemberProperty<T, V>, MutableProperty<V> {
}
