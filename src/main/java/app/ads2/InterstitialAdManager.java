/*
 * Loads and shows one full-screen interstitial through the mediation SDK, using a main-thread
 * Handler for every delayed step. loadAd opens a request window by posting a deadline runnable for
 * timeoutMs, then requests the ad. If the ad is cached inside the window, showAd runs at once.
 * Load failures retry reloadAd after five seconds and show failures retry showAd after one second,
 * each only while the window is open. A successful show reports to the listener and cancels the
 * deadline and pending reload through removeRunnables. If the deadline fires first, timeoutElapsed
 * is set and any listener gets onAdShowFail.
 */
package app.ads2;

import app.analytics.EventTracker;
import app.picture.Logger;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;

import app.ads.listener.InterstitialListener;

public class InterstitialAdManager {
    public Activity activity;
    public GMInterstitialFullAd interstitialAd;
    public String adUnitId;
    public String placementId;
    public InterstitialListener listener;
    public String userId;
    public long timeoutMs = 1000L * 20L;
    /**
     * True means no request window is open. It starts true so that the first loadAd opens a window
     * and posts the deadline.
     */
    public boolean timeoutElapsed = true;
    public long lastRequestTime = 0;
    public long loadSuccessTime = 0;
    public boolean cached = false; //是否广告缓存成功。
    public Handler handler;

    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(userId, adUnitId);
        }
    };
    /**
     * Held as fields so that removeCallbacks in removeRunnables matches the same instances that
     * were posted.
     */
    public final Runnable circularRequestRunnable = () -> onCircularRequestTimeout();

    public final Runnable reloadRunnable = () -> onReloadRunnable();

    /**
     * Creates the main-thread Handler used by all delayed runnables. loadAd and the failure
     * callbacks recreate it if it is null.
     */
    public InterstitialAdManager(Activity activity, InterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    public final void loadAd(String userID, String mAdUnitId) {
        // Each call replaces the ad object, so callbacks from an earlier request act on this
        // newest ad through getInterstitialAd.
        interstitialAd = new GMInterstitialFullAd(activity, mAdUnitId);

        //配置信息
        HashMap<String, String> customData = new HashMap<>();
        customData.put(
                "CUSTOM_DATA_KEY_GDT",
                "gdt custom data"
        );

        //配置广告加载参数
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(
                        GMAdOptionUtil.getGMAdSlotBaiduOption()
                                .build()) //配置百度广告参数
                .setGMAdSlotGDTOption(
                        GMAdOptionUtil.getGMAdSlotGDTOption()
                                .build()) //配置广点通广告参数
                .setImageAdSize(600, 600) //期望模板渲染的view大小，单位dp(Banner广告，插屏广告，Draw信息流和融合模板广告必须设置）
                .setVolume(0.2f)
                .setUserID(userID)//用户id(必填)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT) //期望视频的播放方向：horizontal or vertical (Reward full video需要设置)
                .setBidNotify(true) //如果想在需要广告的时候再调用相关请求isReady()接口获取ecpm，需要打开此开关
                .build();

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Only the first load of a window posts the deadline, and reloads inside the window keep
        // the original one. For example, a failure at 3 s gives a reload at 8 s, and the window
        // still ends at 20 s.
        if (timeoutElapsed) {
            timeoutElapsed = false;
            handler.postDelayed(circularRequestRunnable, this.timeoutMs);
        }
        //请求广告
        lastRequestTime = System.currentTimeMillis();
        // Cleared for each request, so cached reflects only the latest request when the deadline
        // handler logs it.
        cached = false;
        EventTracker.trackAdRequest(getAdUnitId(), getPlacementId(), lastRequestTime);
        interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {

            @Override
            public void onInterstitialFullAdLoad() {
                Logger.INSTANCE.error("AdInterstitialFullManageronInterstitialFullAdLoad");
                // Start point of the fill duration that is tracked on show.
                loadSuccessTime = System.currentTimeMillis();
            }

            @Override
            public void onInterstitialFullCached() {
                Logger.INSTANCE.error("AdInterstitialFullManageronInterstitialFullCached");
                cached = true;
                // Shows straight away only inside an open window. Once the deadline has fired, a
                // cached ad is left unshown.
                if (!timeoutElapsed) {
                    showAd();
                }
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                Logger.INSTANCE.error("AdInterstitialFullManageronRewardVideoLoadFail");
                Logger.INSTANCE.error("AdInterstitialFullManageronRewardVideoLoadFail--5秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // reloadRunnable checks the window when it runs, so a failure close to the
                // deadline does not start a reload after it.
                handler.postDelayed(reloadRunnable, 5 * 1000);
            }
        });
    }

    private void onReloadRunnable() {
        if (!timeoutElapsed) {
            Logger.INSTANCE.error("AdInterstitialFullManager未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            Logger.INSTANCE.error("AdInterstitialFullManager已超时,reloadRunnable-->没有实现此流程");
        }
    }

    private void onCircularRequestTimeout() {
        Logger.INSTANCE.error("AdInterstitialFullManager执行circularReqRunnable,请求广告已经超时");
        // Closing the window here stops any pending reload or show retry from acting when it runs.
        timeoutElapsed = true;
        // A shown ad removes this deadline, so reaching it means nothing was shown: the failure
        // is reported whether or not an ad was cached.
        if (!cached) {
            Logger.INSTANCE.error("AdInterstitialFullManager执行circularReqRunnable-->广告未加载成功,回调onShowFail");
        } else {
            Logger.INSTANCE.error("AdInterstitialFullManager执行circularReqRunnable-->广告已缓存但未展示,回调onShowFail");
        }
        if (listener != null) {
            listener.onAdShowFail();
        }
    }

    public final void showAd() {
        // Returns without notifying the listener. If a deadline is still pending, it reports the
        // failure later.
        if (getInterstitialAd() == null || !getInterstitialAd().isReady()) {
            Logger.INSTANCE.error("AdInterstitialFullManager当前广告不满足show的条件");
            return;
        }
        //设置全屏视频广告交互回调
        getInterstitialAd().setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullClick() {

            }

            @Override
            public void onInterstitialFullShow() {
                Logger.INSTANCE.error("AdInterstitialFullManageronRewardedAdShow");
                // The pending deadline and reload are cancelled only when a listener exists.
                // Without one, the deadline still fires later and closes the window.
                if (listener != null) {
                    removeRunnables();
                    listener.onAdShow();
                }
                // Time from load success to show, in milliseconds, cast to int for tracking.
                long mFillDuration = System.currentTimeMillis() - loadSuccessTime;
                EventTracker.trackAdFill(getAdUnitId(), getPlacementId(), (int) mFillDuration);
                double mShowEcpm = 0d;
                // The SDK gives the eCPM as a string. When the string or its holder is missing,
                // the show is tracked with 0.
                if (getInterstitialAd() != null && getInterstitialAd().getShowEcpm() != null && getInterstitialAd().getShowEcpm().getPreEcpm() != null) {
                    mShowEcpm = Double.parseDouble(getInterstitialAd().getShowEcpm().getPreEcpm());
                    //展示统计回调
                    EventTracker.trackAdShow(getAdUnitId(), getPlacementId(), mShowEcpm);
                } else {
                    EventTracker.trackAdShow(getAdUnitId(), getPlacementId(), mShowEcpm);
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // 1 秒后在未超时时重试展示
                Logger.INSTANCE.error("AdInterstitialFullManageronRewardedAdShowFail--start");
                if (handler == null)
                    handler = new Handler(Looper.getMainLooper());
                // Each show failure posts another one-second retry. Retries repeat until a show
                // succeeds, showAd finds the ad not ready, or the deadline closes the window.
                handler.postDelayed(() -> {
                    if (!timeoutElapsed) {
                        showAd();
                    }
                }, 1000);
                Logger.INSTANCE.error("AdInterstitialFullManageronRewardedAdShowFail--end");
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialFullClosed() {
                if (listener != null) {
                    // Close is forwarded whether or not the window is still open.
                    listener.onAdClose();
                }
            }
        });

        getInterstitialAd().showAd(activity);
    }

    public final void removeRunnables() {
        Logger.INSTANCE.error("AdInterstitialFullManager移除了circularReqRunnable+reloadRunnable");
        if (handler != null) {
            handler.removeCallbacks(circularRequestRunnable);
            handler.removeCallbacks(reloadRunnable);
        }
        // The window ends with its deadline, so the next loadAd opens a new one.
        timeoutElapsed = true;
    }

    public void reloadAd() {
        // Loads at once when the SDK configuration is present. Otherwise configCallback runs
        // loadAd with the stored userId and adUnitId once the configuration arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(userId, adUnitId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public GMInterstitialFullAd getInterstitialAd() {
        return interstitialAd;
    }
}
