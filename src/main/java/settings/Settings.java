/*
 * Holds global mutable static state: an enabled switch with a setter and a getter, and a readable
 * mode value.
 */
package settings;

public final class Settings {
    public static boolean enabled;
    public static int mode;

    public static final void setEnabled(boolean b) {
        enabled = b;
    }

    public static final int getMode() {
        return mode;
    }

    public static final boolean getEnabled() {
        return enabled;
    }

}
