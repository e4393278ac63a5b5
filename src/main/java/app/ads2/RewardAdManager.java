/*
 * Loads a mediated rewarded video through the bytedance msdk and shows it inside a time-limited
 * load window. start() stores the unit and placement ids, checks two preference flags, then either
 * loads at once or waits for the SDK config callback; loadRewardAd() replaces the current ad,
 * opens the timeout window if none is open and requests a new ad. A cached ad is shown while the
 * window is open, a failed load is retried 3 s later, and a successful show clears both timers,
 * notifies the listener, adds an overlay view and records analytics. The timers, the timedOut flag
 * and the timing fields are shared by every callback, all posted on one main-looper handler.
 */
package app.ads2;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calrotec.ad_lib.R;
import com.calrotec.common.CommonApplication;
import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventTracker;
import app.picture.Logger;
import app.picture.PreferenceStore;

import callback.AdListener;

import display.ScreenUtils;

public class RewardAdManager {

    /**
     * Main-looper handler that runs the timeout, the reload retry and the show retry; the
     * no-argument constructor leaves it null, so the load and show-fail paths create it lazily
     * before posting.
     */
    public Handler handler;
    public Activity activity;
    public AdListener listener;
    /**
     * One fixed instance is registered while the SDK config is missing and the same instance is
     * unregistered in release(), so it must not be replaced.
     */
    public GMSettingConfigCallback configCallback = () -> onConfigLoaded();
    /**
     * Holds the ad from the latest load; loadRewardAd() destroys and replaces it, and showAd() and
     * the show callbacks read it through getRewardAd().
     */
    public GMRewardAd rewardAd;
    public String adUnitId;
    public String placementId;
    /**
     * Only selects which overlay layout addExtraView() inflates; showing happens on cache whatever
     * its value.
     */
    public boolean autoShow;
    /**
     * After this window closes, failed loads stop retrying and the listener receives onShowFail if
     * nothing was shown.
     */
    public long timeoutMillis = 15000; // 加载超时时间（毫秒）
    /**
     * Posted once per load window by loadRewardAd() and removed by cancelCallbacks() when a video
     * is shown.
     */
    public final Runnable timeoutRunnable = () -> onLoadTimeout();
    /**
     * Posted 3000 ms after a failed load; the same instance is removed in cancelCallbacks().
     */
    public final Runnable reloadRunnable = () -> runReload();
    /**
     * Reads timedOut when it runs, not when it was posted, so a failure whose retry fires after
     * the window closed requests nothing more.
     */
    private void runReload(){
        if (!timedOut){
            Logger.INSTANCE.error("AdRewardManager未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else{
            Logger.INSTANCE.error("AdRewardManager已超时,reloadRunnable-->没有实现此流程");
        }
    }
    /**
     * True means no window is open; loadRewardAd() posts the timeout only on the true-to-false
     * change, so retries do not extend the window. Example: a load at t=0 posts the timeout for
     * t=15000; a failure at t=1000 reloads at t=4000, finds false, and the window still ends at
     * t=15000.
     */
    public boolean timedOut = true; // 用来标记是否已经超时
    /**
     * Set when the request starts and when onRewardVideoAdLoad fires; the fill time reported on
     * show is measured from loadSuccessTime.
     */
    public long loadStartTime = 0; public long loadSuccessTime = 0;
    /**
     * Cleared on every request and set when the video is cached; onLoadTimeout() reads it only to
     * choose its log message.
     */
    public boolean adCached = false;
    public RewardAdManager() {}
    /**
     * Holder idiom: INSTANCE is built on first access through the no-argument constructor, so its
     * activity, listener and handler start out null.
     */
    public static class InstanceHolder {
        public static final RewardAdManager INSTANCE = new RewardAdManager();
        public static RewardAdManager getInstance() {
            return INSTANCE;
        }
    }
    public static RewardAdManager getInstance() {
        return InstanceHolder.getInstance();
    }
    /**
     * Only this constructor creates the handler up front.
     */
    public RewardAdManager(Activity act, boolean autoShow, AdListener listener) {
        this.activity = act;
        this.autoShow = autoShow;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }
    /**
     * Logs and returns unless the current ad reports ready; the interaction listener is set again
     * on every call before showRewardAd().
     */
    public final void showAd() {
        if (getRewardAd() != null && getRewardAd().isReady()) {
            //设置广告的交互回调
            getRewardAd().setRewardAdListener(new GMRewardedAdListener() {

                // Calls showAd() again while the window is open, so a show failure repeats once
                // per second until a show succeeds or the timeout sets timedOut.
                private void retryShow(){
                    if (!timedOut ){
                        showAd();
                    }
                }
                @Override
                public void onRewardClick() {
                    Logger.INSTANCE.error("AdRewardManageronRewardClick");
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    Logger.INSTANCE.error("AdRewardManageronRewardVerify");
                }

                @Override
                public void onRewardedAdShow() {
                    Logger logger = Logger.INSTANCE;
                    logger.error("AdRewardManageronRewardedAdShow--start");
                    // The timers are cleared, the listener notified and the overlay added only
                    // when a listener is set.
                    if (listener != null) {
                        cancelCallbacks();
                        listener.onAdShow();
                        addExtraView(autoShow);
                    }
                    // Milliseconds from load callback to show, cast to int. Example: loaded at
                    // 1000, shown at 3500 gives 2500.
                    long takingTime = System.currentTimeMillis() - loadSuccessTime;
                    EventTracker.trackAdFill(getAdUnitId(), getPlacementId(), (int) takingTime);
                    // The pre-bid eCPM string is parsed as a double when the whole chain is
                    // present; otherwise the show is tracked with 0.0.
                    if (getRewardAd()!=null && getRewardAd().getShowEcpm()!=null
                            && getRewardAd().getShowEcpm().getPreEcpm() != null){
                        double d = Double.parseDouble(getRewardAd().getShowEcpm().getPreEcpm());
                        EventTracker.trackAdShow(getAdUnitId(),getPlacementId(),d);
                    }
                    else{
                        EventTracker.trackAdShow(adUnitId,placementId,0.0);
                    }
                    logger.error("AdRewardManageronRewardedAdShow--end");
                }

                @Override
                public void onRewardedAdShowFail(@NonNull AdError adError) {
                    Logger logger = Logger.INSTANCE;
                    logger.error("AdRewardManageronRewardedAdShowFail--start");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // The retry is delayed 1000 ms and checks the window only when it runs.
                    handler.postDelayed(()->{
                        retryShow();
                    }, 1000);
                    logger.error("AdRewardManageronRewardedAdShowFail--end");
                }

                @Override
                public void onRewardedAdClosed() {
                    Logger.INSTANCE.error("AdRewardManageronRewardedAdClosed");
                    // Closing is the only event forwarded here; reward, click, video complete,
                    // error and skip are only logged.
                    if (listener != null)   listener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    Logger.INSTANCE.error("AdRewardManageronVideoComplete");
                }

                @Override
                public void onVideoError() {
                    Logger.INSTANCE.error("AdRewardManageronVideoError");
                }

                @Override
                public void onSkippedVideo() {
                    Logger.INSTANCE.error("AdRewardManageronSkippedVideo");
                }
            });
            // Shows on the stored activity, not on the top activity used for the overlay.
            getRewardAd().showRewardAd(activity);
        } else {
            Logger.INSTANCE.error("AdRewardManager当前广告不满足show的条件");
        }
    }
    /**
     * Same config check as start(), without the preference gate and without changing the ids.
     */
    public final void reloadAd() {
        Logger.INSTANCE.error("AdRewardManagerreloadAd()");
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardAd();
        } else {
            // When the config arrives, configCallback calls onConfigLoaded(), which loads the ad.
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
    /**
     * 配置加载完成，加载广告
     */
    private void onConfigLoaded(){
        loadRewardAd();
    }

    /**
     * 预加载激励广告
     */
    public void preloadRewardAd(Activity act) {
        Logger.INSTANCE.error("开始预加载-${AdConst.AD_GENERATION_REWARD_ID}-激励广告");
        // Same custom data and slot settings as loadRewardAd(), so the preloaded request matches
        // the later load.
        Map<String, String> customDataMap = new HashMap<>();
        // 各平台的自定义数据
        customDataMap.put("CUSTOM_DATA_KEY_PANGLE", "pangle media_extra");
        customDataMap.put("CUSTOM_DATA_KEY_GDT", "gdt custom data");
        customDataMap.put("CUSTOM_DATA_KEY_KS", "ks custom data");
        customDataMap.put("CUSTOM_DATA_KEY_SIGMOB", "sigmob custom data");
        customDataMap.put("CUSTOM_DATA_KEY_MINTEGRAL", "mintegral custom data");
        customDataMap.put("CUSTOM_DATA_KEY_BAIDU", "baidu custom data");
        // GroMore 服务端奖励验证数据
        customDataMap.put("CUSTOM_DATA_KEY_GROMORE_EXTRA", "gromore serverside verify extra data");
        // 构建广告请求参数
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.2f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .setGDTEnableUserControl(true)
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .setUseRewardCountdown(true)
                        .build())
                .setCustomData(customDataMap)
                .setRewardName("试用次数") // 奖励名称
                .setRewardAmount(1)       // 奖励数量
                .setUserID(PreferenceStore.getInstance().getString("oaIdOrImei")) // 用户ID
                .setUseSurfaceView(false)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT) // 广告方向
                .setBidNotify(true)
                .build();
        // 预加载的广告位ID列表
        List<String> adUnitIds = new ArrayList<>();
        adUnitIds.add("YOUR_REWARD_AD_UNIT_ID"/*AD_GENERATION_REWARD_ID*/);
        // 构建预加载请求信息
        GMPreloadRequestInfo preloadRequestInfo = new GMPreloadRequestInfo(adSlot, adUnitIds);
        List<GMPreloadRequestInfo> preloadRequestInfoList = new ArrayList<>();
        preloadRequestInfoList.add(preloadRequestInfo);
        GMMediationAdSdk.preload(act, preloadRequestInfoList, 2,2);
    }
    public String getPlacementId() {
        return placementId;
    }

    /**
     * 取消超时任务和重新加载任务
     * 在广告展示时调用
     */
    public final void cancelCallbacks() {
        Logger.INSTANCE.error("AdRewardManager移除了circularReqRunnable+reloadRunnable");
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(reloadRunnable);
        }
        // The window ends with its timeout, so the next load opens a new one.
        timedOut = true;
    }
    /**
     * Loads only when "private_is_open_ad" is true and "is_vip" is false; otherwise the listener
     * gets onAdClose() at once. Example: a VIP user with ads enabled gets an immediate close and
     * nothing is requested.
     */
    public void start(String entry,String adUnitId,String placementId,int countAd){
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        if (!(PreferenceStore.getInstance().getBoolean("private_is_open_ad") && !PreferenceStore.getInstance().getBoolean("is_vip"))){
            listener.onAdClose();
            return;
        }
        // If the SDK config is already loaded the request goes out now; otherwise configCallback
        // triggers it later.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.INSTANCE.error("AdRewardManagerconfigLoadSuccess");
            loadRewardAd();
        } else {
            Logger.INSTANCE.error("AdRewardManagerregisterConfigCallback");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public GMRewardAd getRewardAd() {
        return rewardAd;
    }


    /**
     * 增加额外广告视图
     */
    public final void addExtraView(Boolean autoShow) {
        // 添加额外View展示
        Activity activity = ActivityUtils.getTopActivity();
        View extraView = View.inflate(
                activity,
                autoShow ?
                        (PreferenceStore.getInstance().getBoolean("isGenuine") ?
                                R.layout.item_real_reward_ad_extra_look_photo : R.layout.item_reward_ad_extra_look_photo)
                        : (PreferenceStore.getInstance().getBoolean("isGenuine") ?
                        R.layout.item_real_reward_ad_extra_unlock_vip : R.layout.item_reward_ad_extra_unlock_vip),
                null);
        FrameLayout.LayoutParams layoutParams;
        // Both branches use the same top, horizontally centred wrap-content placement and differ
        // only in top margin: 70 dp for the "isGenuine" layouts, 56 dp otherwise.
        if (PreferenceStore.getInstance().getBoolean("isGenuine")) {
            layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            layoutParams.topMargin = ScreenUtils.dp2px(CommonApplication.Companion.getContext(), 70f);
        } else {
            layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            layoutParams.topMargin = ScreenUtils.dp2px(CommonApplication.Companion.getContext(), 56f);
        }
        // addContentView places the view above the activity's existing content; nothing in this
        // class removes it.
        activity.addContentView(extraView, layoutParams);
    }
    /**
     * 释放广告资源和配置回调
     */
    public void release() {
        cancelCallbacks();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        activity = null;
        listener = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }
    public String getAdUnitId() {
        return adUnitId;
    }
    /**
     * 加载激励视频广告
     */
    public final void loadRewardAd() {
        // A new GMRewardAd is created on every load or retry; the previous instance is destroyed
        // first, and the current one is released in release().
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // The ad is bound to the stored activity and the current adUnitId, so start() or a
        // constructor must have set both.
        rewardAd = new GMRewardAd(activity, adUnitId);

        Map<String, String> customDataMap = new HashMap<>();
        // 各平台的自定义数据
        customDataMap.put("CUSTOM_DATA_KEY_PANGLE", "pangle media_extra");
        customDataMap.put("CUSTOM_DATA_KEY_GDT", "gdt custom data");
        customDataMap.put("CUSTOM_DATA_KEY_KS", "ks custom data");
        customDataMap.put("CUSTOM_DATA_KEY_SIGMOB", "sigmob custom data");
        customDataMap.put("CUSTOM_DATA_KEY_MINTEGRAL", "mintegral custom data");
        customDataMap.put("CUSTOM_DATA_KEY_BAIDU", "baidu custom data");
        // GroMore 服务端奖励验证数据
        customDataMap.put("CUSTOM_DATA_KEY_GROMORE_EXTRA", "gromore serverside verify extra data");
        // 构建广告请求参数
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.2f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .setGDTEnableUserControl(true)
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .setUseRewardCountdown(true)
                        .build())
                .setCustomData(customDataMap)
                .setRewardName("试用次数") // 奖励名称
                .setRewardAmount(1)       // 奖励数量
                .setUserID(PreferenceStore.getInstance().getString("oaIdOrImei")) // 用户ID
                .setUseSurfaceView(false)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT) // 广告方向
                .setBidNotify(true)
                .build();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Opens a window only when none is open; reloads inside an open window reuse the timeout
        // already posted.
        if (timedOut){
            timedOut = false;
            Logger.INSTANCE.error("AdRewardManager开始记录超时时间");
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        // The request time is recorded and tracked before loadAd, and adCached is reset so a later
        // timeout reports this request's state.
        loadStartTime = System.currentTimeMillis();
        adCached = false;
        EventTracker.trackAdRequest(
                getAdUnitId(),
                getPlacementId(),
                loadStartTime
        );
        // Load records the success time, cache triggers the show while the window is open, and
        // failure schedules reloadRunnable.
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                Logger.INSTANCE.error("AdRewardManageronRewardVideoAdLoad");
                loadSuccessTime = System.currentTimeMillis();
            }
            @Override
            public void onRewardVideoCached() {
                Logger.INSTANCE.error("AdRewardManageronRewardVideoCached");
                adCached = true;
                // A video cached after the timeout is kept but not shown; the next load destroys
                // it.
                if (!timedOut ){
                    showAd();
                }
            }
            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                Logger logger = Logger.INSTANCE;
                logger.error("AdRewardManageronRewardVideoLoadFail");
                logger.error("AdRewardManageronRewardVideoLoadFail--3秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The reload is delayed 3000 ms; runReload() decides whether to request again when
                // it fires.
                handler.postDelayed(reloadRunnable, 3000);
            }
        });
    }
    /**
     * Ends the load window. A shown video cancels this timeout, so reaching it means nothing was
     * shown in time, and the caller gets onShowFail whether or not a video was cached.
     */
    private void onLoadTimeout() {
        Logger logger = Logger.INSTANCE;
        logger.error("AdRewardManager执行circularReqRunnable,请求广告已经超时");
        // Closing the window makes pending reload and show retries do nothing and lets the next
        // loadRewardAd() open a new window.
        timedOut = true;
        if (!adCached) {
            logger.error("AdRewardManager执行circularReqRunnable-->广告未加载成功,回调onShowFail");
        }else{
            logger.error("AdRewardManager执行circularReqRunnable-->广告已缓存但未展示,回调onShowFail");
        }
        // After release() the listener is null, so a timeout at that point only logs.
        if (listener != null) {
            listener.onShowFail();
        }
    }
}
