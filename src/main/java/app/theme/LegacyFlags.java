/*
 * Holds one static boolean switch, set directly and read through isEnabled.
 */
package app.theme;

@Deprecated
public class LegacyFlags {

  public static boolean enabled;

  public static boolean isEnabled() {
    return enabled;
  }
}
