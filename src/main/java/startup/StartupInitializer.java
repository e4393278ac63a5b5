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

    /**
     * Runs init with the name of the running process.
     */
    public void init(Context context) {
        init(context, currentProcessName());
    }

    private static String currentProcessName() {
        // Before Android P the name is null, so init does nothing there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    /**
     * WebViews of two processes cannot share one data directory, so a process other than the main
     * one gets its own before any WebView starts.
     */
    public void init(Context context, String processName) {
        // The main process, named after the package, keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && processName != null && !processName.equals(context.getPackageName())) {
            // Must run before the process makes any WebView; e.g. process "pkg:remote" gets the
            // suffix "pkg_remote".
            WebView.setDataDirectorySuffix(processName.replace(':', '_'));
        }
    }
}
