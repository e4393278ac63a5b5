// Stand-in for the CSJ (Pangle) ad SDK (not served): loads feed ads and reward videos.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Activity activity;

    public TTAdNative(Activity activity) {
        this.activity = activity;
    }

    static boolean fills() {
        return Boolean.parseBoolean(System.getProperty("ads.fill", "true"));
    }

    /**
     * Here the slot is ignored, and whether one ad or error 20001 comes back depends only on the
     * ads.fill system property. The SDK instead requests ads from its servers.
     */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        MAIN.post(() -> {
            if (fills()) {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(activity)));
            } else {
                listener.onError(20001, "no fill");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (fills()) {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(20001, "no fill");
            }
        });
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long millis) {
        MAIN.postDelayed(runnable, millis);
    }
}
