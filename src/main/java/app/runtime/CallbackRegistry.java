/*
 * Process-wide registry mapping an action string to a BundleCallback in a ConcurrentHashMap.
 * dispatch removes the entry before invoking it, so each registration fires at most once, and
 * anything the callback throws is logged instead of propagated.
 */
package app.runtime;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.pay.LogUtils;

public final class CallbackRegistry {

    public final static Map<String, BundleCallback> callbacks = new ConcurrentHashMap<String, BundleCallback>();
    public static long lastRequestId = -1;

    public interface BundleCallback {

        void onComplete(int resultCode, String message, Bundle bundle);
    }



    /**
     * Removes the callback registered for the action and invokes it once.
     */
    public static void dispatch(String action, int resultCode, String requestId, Bundle bundle) {
        BundleCallback callback = callbacks.remove(action);
        try {
            if (callback != null) {
                // The requestId argument arrives in the callback's parameter named message.
                callback.onComplete(resultCode, requestId, bundle);
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }
}
