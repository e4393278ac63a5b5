/*
 * Final class with no members, so it declares nothing that can be called.
 */
package app.ads2;

public final class EmptyUtils {
}
