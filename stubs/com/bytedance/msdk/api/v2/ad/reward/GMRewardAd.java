// Stand-in for the GroMore ad SDK (not served): a reward video. A filled one loads, is cached,
// shows, rewards and closes, each step a message on the main looper.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            if (GMMediationAdSdk.fills()) {
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            } else {
                callback.onRewardVideoLoadFail(new AdError(20005, "no fill"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Displays no video and posts reward, completion and close at once, whereas the real SDK
     * rewards only after the video plays.
     */
    public void showRewardAd(Activity activity) {
        ready = false;
        GMRewardedAdListener shown = listener;
        GMMediationAdSdk.post(shown::onRewardedAdShow);
        GMMediationAdSdk.post(() -> shown.onRewardVerify(new RewardItem()));
        GMMediationAdSdk.post(shown::onVideoComplete);
        GMMediationAdSdk.post(shown::onRewardedAdClosed);
    }

    public void destroy() {
        ready = false;
    }
}
