/*
 * Callback interface that hands one log string to its receiver through onLog.
 */
package app.ads.callback;

public interface StringCallback {
    void onLog(String log);
}
