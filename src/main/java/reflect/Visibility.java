/*
 * The four visibility levels that Callable.getVisibility returns in these reflection interfaces.
 */
package reflect;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
