package startup;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * Work that must run before the application's onCreate.
 */
public final class StartupInitializer {
    public static final StartupInitializer INSTANCE = new StartupInitializer();

    // default-argument bridge: bit 2 of the mask takes this process's name
    public static void init$default(StartupInitializer initializer, Context context, String processName, int mask, Object marker) {
        initializer.init(context, (mask & 2) != 0 ? currentProcessName() : processName);
    }

    private static String currentProcessName() {
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
    }

    /**
     * WebViews of two processes cannot share one data directory, so a process other than the main
     * one gets its own before any WebView starts.
     */
    public void init(Context context, String processName) {
        if (Build.VERSION.SDK_INT >= 28 && processName != null && !processName.equals(context.getPackageName())) {
            WebView.setDataDirectorySuffix(processName.replace(':', '_'));
        }
    }
}
