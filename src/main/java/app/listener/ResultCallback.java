/*
 * Callback with one method, onResult, that is handed a Result.
 */
package app.listener;

public interface ResultCallback {
    void onResult(Result result);
}
