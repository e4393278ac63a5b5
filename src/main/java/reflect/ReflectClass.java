package reflect;

/**
 * Represents a class and provides introspection capabilities.
 */
public interface ReflectClass<T> extends KindMarker, Annotated {
    /**
     * Checks whether the given [value] is an instance of this class.
     */
    public boolean isInstance(Object value);
    /**
     * Returns the simple name of the class.
     */
    public String getSimpleName();
    /**
     * Returns the fully qualified name of the class.
     */
    public String getQualifiedName();
}
