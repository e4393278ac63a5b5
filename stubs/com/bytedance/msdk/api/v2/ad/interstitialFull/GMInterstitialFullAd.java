// Stand-in for the GroMore ad SDK (not served): an interstitial. A filled one loads, is cached,
// shows and closes, each step a message on the main looper.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private boolean ready;
    private GMInterstitialFullAdListener listener;

    /**
     * Ignores the ad unit id, which the real SDK uses to choose what to load.
     */
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            if (GMMediationAdSdk.fills()) {
                ready = true;
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            } else {
                callback.onInterstitialFullLoadFail(new AdError(20005, "no fill"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows nothing; the real SDK opens the ad full screen.
     */
    public void showAd(Activity activity) {
        ready = false;
        GMMediationAdSdk.post(() -> listener.onInterstitialFullShow());
        GMMediationAdSdk.post(() -> listener.onInterstitialFullClosed());
    }
}
