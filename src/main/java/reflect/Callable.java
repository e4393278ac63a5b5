package reflect;

import java.util.List;
import java.util.Map;

/**
 * Represents a callable entity of the program. Provides access to its parameters, return type, annotations, visibility,
 * modality and other qualifiers.
 */
public interface Callable<R> extends Annotated {
    /**
     * Calls this member with the given list of arguments, and returns the result of the invocation.
     */
    public R call(Object... args);
    /**
     * Calls this member with the given map of arguments, and returns the result of the invocation.
     */
    public R callBy(Map<Object, ? extends Object> args);
    /**
     * Returns the name of this callable.
     */
    public String getName();
    /**
     * Returns the list of parameters for this callable.
     */
    public List<Object> getParameters();
    /**
     * Returns the return type of this callable.
     */
    public AnnotatedDeclaration getReturnType();
    /**
     * Returns the list of type parameters of this callable.
     */
    public List<Object> getTypeParameters();
    /**
     * Returns the visibility of this callable.
     */
    public Visibility getVisibility();
    /**
     * Returns `true` if this callable is `final`.
     */
    public boolean isFinal();
    /**
     * Returns `true` if this callable is `open`.
     */
    public boolean isOpen();
    /**
     * Returns `true` if this callable is `abstract`.
     */
    public boolean isAbstract();
    /**
     * Returns `true` if this callable is `suspend`.
     */
    public boolean isSuspend();
}
