package paylog;

import app.listener.ResultCallback;
import app.pay.LogUtils;

/** Logs an exception met while handling a pay request. */
public final class ExceptionLogger {
    public static void log(ResultCallback callback, String tag, String event, Throwable e) {
        // tag and event go to the log with the exception; nothing is rethrown.
        LogUtils.logError(tag, event, e);
    }
}
