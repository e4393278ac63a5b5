/*
 * Loads a splash ad through the mediation SDK, shows it in a given container and reports to a
 * SplashListener. showSplash stores the request data, may skip the ad for one channel, and calls
 * requestSplash. requestSplash loads at once or waits for the SDK configuration through
 * configCallback. loadAd starts the inherited countdown. Load timeouts and failures only set
 * flags, which the next countdown tick turns into onReload and so a fresh request. A load success
 * before the countdown ends cancels it and shows the ad; if the countdown ends first, onTimeout
 * reports onAdShowFail. destroy cancels the countdown, destroys the ad and unregisters the config
 * callback.
 */
package app.ads2;

import app.analytics.EventTracker;
import app.picture.AppEnvironment;
import app.picture.Logger;
import app.picture.PreferenceStore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class SplashAdManager extends AdTimeoutTimer {
    public interface SplashListener {
        void onAdSkip();
        void onAdDismiss();
        void onAdShow();
        void onAdShowFail();
    }
    public String adUnitId;
    public String placementId;
    public String userId;
    public GMSplashAd splashAd;
    public ViewGroup container;
    public Activity activity;
    public SplashListener listener;
    /**
     * Passed to the slot builder on each load, so a change applies to the next loadAd.
     */
    public boolean forceLoadBottom = false;

    public GMSplashAd getSplashAd() {
        return splashAd;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * A non-null listener is required by the channel-off, not-ready, show-fail and skip paths,
     * which call it without a check.
     */
    public SplashAdManager(Activity activity, SplashListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 确保加载config记得调用这个
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(userId, adUnitId);
        }
    };

    public void showSplash(String userId, String adUnitId, String placementId, ViewGroup container) {
        this.userId = userId;
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.container = container;
        // Only this channel honours the "private_is_open_ad" preference (default true). Turning it
        // off dismisses at once, with no request or tracking.
        if (AppEnvironment.INSTANCE.getConfig().getChannel().equals("sleepButterfly_preview")) {
            boolean isOpenAd = PreferenceStore.getInstance().getBoolean("private_is_open_ad", true);
            if (!isOpenAd) {
                listener.onAdDismiss();
                return;
            }
        }
        requestSplash("loadSplashAd()");
    }

    public final void requestSplash(String purpose) {
        Logger.INSTANCE.error(purpose);
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.INSTANCE.error("configLoadSuccess");
            loadAd(userId, adUnitId);
        } else {
            Logger.INSTANCE.error("registerConfigCallback");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void destroy() {
        cancelTimer();
        if (splashAd != null) {
            splashAd.destroy();
        }
        // destroy must come last, because loadAd reads activity and it is cleared here.
        activity = null;
        // Unregistering stops a pending configuration load from calling loadAd after destroy.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public final void loadAd(String userID, String adUnitId) {
        splashAd = new GMSplashAd(activity, adUnitId);
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setVolume(0.2f)
                .setTimeOut(this.loadTimeoutMs)
                .setSplashButtonType(2)
                .setDownloadType(2)
                .setForceLoadBottom(forceLoadBottom) //设置是否强制底部的模式
                .setUserID(userID)
                .setBidNotify(true)
                .setSplashShakeButton(true)
                .build();
        // startTimer does nothing once timerRunning is set. Reloads started from onReload
        // therefore keep the first countdown instead of restarting it.
        startTimer();
        loadStartTime = System.currentTimeMillis();
        EventTracker.trackAdRequest(getAdUnitId(), getPlacementId(), loadStartTime);
        splashAd.loadAd(gmAdSlotSplash, null, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                Logger.INSTANCE.info("onAdLoadTimeout");
                setLoadTimedOut(true);
            }
            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                Logger.INSTANCE.info("onSplashAdLoadFail");
                setLoadFailed(true);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                Logger.INSTANCE.info("onSplashAdLoadSuccess：" + formatNow());
                // A success after the countdown has ended, or after destroy, is ignored. In that
                // case onAdShowFail has already been sent or the manager has been torn down.
                if (!timerFinished) {
                    // Cancelling first stops both onTimeout and further reload ticks while the ad
                    // is shown.
                    cancelTimer();
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    showAd();
                    loadSuccessTime = System.currentTimeMillis();
                }
            }
        });
    }

    public final void showAd() {
        // A not-ready ad or a missing container is reported as a show failure at once, with no
        // retry.
        if (getSplashAd() == null || !getSplashAd().isReady() || container == null) {
            listener.onAdShowFail();
            return;
        }
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                Logger.INSTANCE.info("onAdShow");
                if (SplashAdManager.this.listener != null) {
                    SplashAdManager.this.listener.onAdShow();
                }
                // Time from load success to show. loadSuccessTime is set just after showAd
                // returns.
                long mFillDuration = System.currentTimeMillis() - loadSuccessTime;
                EventTracker.trackAdFill(getAdUnitId(), getPlacementId(), (int) mFillDuration);
                double mShowEcpm = 0d;
                // Tracked with an eCPM of 0 when the SDK gives no pre-eCPM string.
                if (getSplashAd() != null && getSplashAd().getShowEcpm() != null && getSplashAd().getShowEcpm().getPreEcpm() != null) {
                    mShowEcpm = Double.parseDouble(getSplashAd().getShowEcpm().getPreEcpm());
                    //展示统计回调
                    EventTracker.trackAdShow(getAdUnitId(), getPlacementId(), mShowEcpm);
                } else {
                    EventTracker.trackAdShow(getAdUnitId(), getPlacementId(), mShowEcpm);
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                Logger.INSTANCE.info("onAdShowFail()");
                listener.onAdShowFail();
            }

            @Override
            public void onAdSkip() {
                Logger.INSTANCE.info("onAdSkip()");
                listener.onAdSkip();
            }

            @Override
            public void onAdClicked() {
                Logger.INSTANCE.info("onAdClicked");
            }

            @Override
            public void onAdDismiss() {
                Logger.INSTANCE.info("onAdDismiss");
                if (listener != null) {
                    listener.onAdDismiss();
                }
                // Hides the container that was made visible on load success.
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        });
        splashAd.showAd(container);
    }

    @Override
    public void onTimeout() {
        // Reached only when the countdown ends without a load success cancelling it.
        if (this.listener != null) {
            this.listener.onAdShowFail();
        }
    }

    @Override
    public void onReload() {
        Logger.INSTANCE.error("回调方法:callbackReloading()");
        // Reuses the stored userId and adUnitId, so the retry asks for the same unit.
        requestSplash("reloadAd()");
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
