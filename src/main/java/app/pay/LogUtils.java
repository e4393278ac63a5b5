/*
 * Formats tagged log lines and passes them, with a timestamp, to the one StringCallback stored in
 * logger; while logger is null every call does nothing. The level methods differ only in the
 * pieces they pass to formatLog. logError and logThrowable also add a printed stack trace.
 */
package app.pay;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.callback.StringCallback;

public class LogUtils {
    /**
     * Set by the host code; until it is set, writeLog drops every message.
     */
    public static StringCallback logger = null;

    // 记录警告信息
    public static void logWarning(String logTag, String message) {
        writeLog(formatLog(logTag, message));
    }

    // 记录错误信息和异常堆栈
    public static void logError(String tag, String msg, Throwable t) {
        // t must be non-null, because stackTraceToString calls printStackTrace on it and that call
        // sits outside any catch here.
        writeLog(formatLog(tag, msg) + " " + stackTraceToString(t));
    }

    // 记录调试信息
    public static void logDebug(String tag, String strText) {
        writeLog(formatLog(tag, strText));
    }

    // 记录普通日志消息
    public static void logMessage(String msg, String strText) {
        writeLog(formatLog(msg, strText));
    }

    // 记录事件日志
    public static void logEvent(String eventType, String eventMessage) {
        writeLog(formatLog(eventType, eventMessage));
    }

    // 记录异常堆栈
    public static void logThrowable(Throwable ex) {
        // Unlike logError, this ignores a null throwable and swallows any failure while writing.
        if (ex == null) {
            return;
        }
        try {
            writeLog(stackTraceToString(ex));
        } catch (Throwable e) {
        }
    }

    // 格式化日志消息
    public static String formatLog(String logType, String logMessage) {
        return String.format("", logType == null ? "" : logType, logMessage == null ? "" : logMessage);
    }

    // 将堆栈跟踪转换为字符串
    public static String stackTraceToString(Throwable t) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        t.printStackTrace(printWriter);

        return result.toString();
    }

    // 写日志
    public static void writeLog(String logMessage) {
        try {
            if (logger != null) {
                // A new SimpleDateFormat on each call keeps threads from sharing one formatter;
                // any failure in formatting or in the callback is swallowed.
                String time = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
                logger.onLog(String.format("[AlipaySDK] %s %s", time, logMessage));
            }
        } catch (Throwable e) {
        }
    }
}
