// Stand-in for the ReYun attribution SDK (not served). After init it answers the attribution
// query on the main looper with code 200 and {"info":{"result":...}}, the result taken from the
// setting -Dtracking.result ("organic" by default, so a run takes the organic route unless told).
package com.reyun.tracking.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tracking {
    public interface IAttributionQueryListener {
        void onComplete(int code, String attribution);
    }

    private static IAttributionQueryListener listener;
    private static String loginId;

    private Tracking() {
    }

    public static void setAttributionQueryListener(IAttributionQueryListener queryListener) {
        listener = queryListener;
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        IAttributionQueryListener queryListener = listener;
        if (queryListener == null) {
            return;
        }
        String attribution;
        try {
            attribution = new JSONObject().put("info",
                    new JSONObject().put("result", System.getProperty("tracking.result", "organic"))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> queryListener.onComplete(200, attribution));
    }

    public static void setLoginSuccessBusiness(String accountId) {
        loginId = accountId;
    }
}
