/*
 * Wraps one cached reward video and plays it full screen in the stored activity, turning the SDK's
 * interaction events into ShowCallback calls. show registers the listener first and then starts
 * playback. Showing reports onSuccess, closing or skipping reports onClose, and a playback error
 * reports onError. A valid arrived reward reports onReward, with an amount taken from getEcpm,
 * which reads the show eCPM from the mediation manager.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adapi.AdDisplay;
import adapi.ShowCallback;

public class RewardAd implements AdDisplay {

    public Activity activity;

    public TTRewardVideoAd rewardAd;

    /**
     * Slot code id, returned as is by id().
     */
    public String slotId;

    public RewardAd(TTRewardVideoAd rewardAd, Activity activity, String slotId) {
        this.rewardAd = rewardAd;
        this.activity = activity;
        this.slotId = slotId;
    }


    @Override
    public String id() {
        return slotId;
    }

    @Override
    public void show(final ViewGroup container, final ShowCallback callback) {
        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Closing after playback and skipping the video both end in onClose.
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                if (callback != null) {
                    // The SDK gives no detail for this event, so a fixed message is passed on.
                    callback.onError("play error");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                // The SDK reports the same reward again in onRewardArrived, which pays it.
            }

            @Override
            public void onSkippedVideo() {
                callback.onClose();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // A reward that is not valid is dropped. The amount is the show eCPM parsed as a
                // float; a null or non-numeric value throws, is caught, and leaves the amount at 0.
                if (!isRewardValid) {
                    return;
                }
                float reward = 0;
                try {
                    reward = Float.valueOf(getEcpm());
                } catch (Exception e) {

                }
                callback.onReward(reward);
            }
        });
        // Playback runs in the stored activity; its events arrive through the listener set just
        // above.
        rewardAd.showRewardVideoAd(activity);
    }

    @Override
    public String getEcpm() {
        // Returns "0" when there is no mediation manager or no show eCPM info; otherwise it
        // returns the SDK's string, which onRewardArrived parses as a float.
        MediationBaseManager mediationManager = rewardAd.getMediationManager();
        if (mediationManager == null) {
            return "0";
        }
        MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
        if (ecpmInfo == null) {
            return "0";
        }
        return ecpmInfo.getEcpm();
    }
}
