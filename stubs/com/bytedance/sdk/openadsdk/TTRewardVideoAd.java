// Stand-in for the CSJ (Pangle) ad SDK (not served): a reward video that shows, rewards
// (onRewardVerify, then onRewardArrived, as the SDK reports both) and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is unused here; the real SDK opens the video from it.
     */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener shown = listener;
        TTAdNative.post(shown::onAdShow);
        TTAdNative.post(() -> shown.onRewardVerify(true, 1, "gold", 0, ""));
        TTAdNative.post(() -> shown.onRewardArrived(true, 0, new Bundle()));
        TTAdNative.post(shown::onVideoComplete);
        // the user closes the video a second after it ends
        TTAdNative.postDelayed(shown::onAdClose, 1000);
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }
}
