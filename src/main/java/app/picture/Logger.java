/*
 * Writes Android log lines only when the configured build flavor equals one specific preview
 * flavor name and drops them in every other flavor. Network messages use the qq_net tag and other
 * messages use qq_log, at debug, info, warn or error level.
 */
package app.picture;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public final void debugNet(String message) {
        if (Intrinsics.areEqual(AppEnvironment.INSTANCE.getConfig().getFlavor(), "sleepButterfly_preview")) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d("qq_net", String.valueOf(message));
        }
    }

    public final void warnNet(String message) {
        if (Intrinsics.areEqual(AppEnvironment.INSTANCE.getConfig().getFlavor(), "sleepButterfly_preview")) {
            Log.w("qq_net", String.valueOf(message));
        }
    }

    public final void error(String message) {
        if (Intrinsics.areEqual(AppEnvironment.INSTANCE.getConfig().getFlavor(), "sleepButterfly_preview")) {
            Log.e("qq_log", String.valueOf(message));
        }
    }

    public final void info(String message) {
        if (Intrinsics.areEqual(AppEnvironment.INSTANCE.getConfig().getFlavor(), "sleepButterfly_preview")) {
            Log.i("qq_log", String.valueOf(message));
        }
    }

    public final void infoNet(String message) {
        if (Intrinsics.areEqual(AppEnvironment.INSTANCE.getConfig().getFlavor(), "sleepButterfly_preview")) {
            Log.i("qq_net", String.valueOf(message));
        }
    }
}
