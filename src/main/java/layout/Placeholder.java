/*
 * Final class with no members and no behavior.
 */
package layout;

public final class Placeholder {
}
