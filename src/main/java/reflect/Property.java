package reflect;

/**
 * Represents a declared property.
 */
public interface Property<V> extends Callable<V> {
    /**
     * Returns `true` if this property is declared with `lateinit`.
     */
    public boolean isLateinit();
    /**
     * Returns `true` if this property is declared with `const` modifier.
     */
    public boolean isConst();
    /**
     * Represents a declared property getter accessor.
     */
    public interface Getter<V> extends FunctionMember<V> {
    }
}
