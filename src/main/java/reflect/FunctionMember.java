package reflect;

import kotlin.Function;

/**
 * Represents a declared function.
 */
public interface FunctionMember<R> extends Callable<R>, Function<R> {
    /**
     * Calls this function with the specified list of arguments and returns the result.
     */
    public R call(Object... args);
    /**
     * Returns `true` if this function has the `operator` modifier.
     */
    public boolean isOperator();
    /**
     * Returns `true` if this function has the `infix` modifier.
     */
    public boolean isInfix();
    /**
     * Returns `true` if this function has the `inline` modifier.
     */
    public boolean isInline();
    /**
     * Returns `true` if this function has the `external` modifier.
     */
    public boolean isExternal();
    /**
     * Returns `true` if this function has the `suspend` modifier, i.e. it is a suspending function.
     */
    public boolean isSuspend();
}
