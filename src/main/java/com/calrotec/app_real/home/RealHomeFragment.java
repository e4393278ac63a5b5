package com.calrotec.app_real.home;

import app.model.AdConfig;

import app.ads.listener.InterstitialListener;

import app.ads2.InterstitialAdManager;
import app.ads2.RewardAdManager;

import app.analytics.EventTracker;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import base.BaseFragment;

import com.calrotec.app_real.R;
import com.calrotec.app_real.activity.PayWebViewActivity;
import com.calrotec.app_real.activity.RealAiPaintingActivity;
import com.calrotec.app_real.activity.RealCameraActivity;
import com.calrotec.app_real.activity.RealTempleListActivity;
import com.calrotec.common.ui.widgets.SelfNestedScrollView;
import com.blankj.utilcode.util.TimeUtils;
import com.calrotec.common.ui.ktx.FragmentInflateBindingDelegate;

import data.OrderEntranceState;
import app.picture.PreferenceStore;

import databinding.FragmentRealHomeBinding;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import callback.AdListener;

import app.page.PageType;

public final class RealHomeFragment extends BaseFragment {
    /**
     * The binding delegate is built from the fragment and a bind function. Its value is read
     * through getBinding2.
     */
    public final FragmentInflateBindingDelegate<FragmentRealHomeBinding> binding = new FragmentInflateBindingDelegate<>(this, RealHomeFragment$ViewBindingFunction.INSTANCE);
    public RewardAdManager videoAd;
    public InterstitialAdManager homeAd;
    public long lastAdCloseTime;

    /**
     * This array must stay in step with the binding field; getBinding2 passes element 0 to the
     * delegate.
     */
    public static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(RealHomeFragment.class, "binding", "getBinding()Lcom/calrotec/app_real/databinding/FragmentRealHomeBinding;", 0))};
    public static final Companion Companion = new Companion();
    public int pendingAction = -1;
    public long lastActionTime = System.currentTimeMillis();

    public static final class Companion {

        public Companion() {
        }

    }
    public RealHomeFragment() {
        super(R.layout.fragment_real_home);
    }

    public static final void initViews$lambda$0(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(1);
    }

    public static final void initViews$lambda$1(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(5);
    }

    public static final void initViews$lambda$2(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(2);
    }

    public static final void initViews$lambda$3(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(1);
    }

    public static final void initViews$lambda$4(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(4);
    }

    public static final void initViews$lambda$5(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(3);
    }

    public static final void initViews$lambda$6(RealHomeFragment this$0, View view) {
        this$0.onFeatureSelected(6);
    }

    public static final void initViews$lambda$8(View it) {
        // Record the home page as the order entry point before opening the pay page.
        PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.MAIN.getLabel());
        String url;
        PayWebViewActivity.Companion companion;
        // The "isStrategyA" preference picks which stored pay URL opens; both branches launch the
        // same way.
        if (PreferenceStore.getInstance().getBoolean("isStrategyA")) {
            companion = PayWebViewActivity.Companion;
            url = PreferenceStore.getInstance().getString("isPayUrlA");
            companion.startPayWebView(url, "MAIN_ACTIVITY");
        } else {
            companion = PayWebViewActivity.Companion;
            url = PreferenceStore.getInstance().getString("isPayUrlB");
            companion.startPayWebView(url, "MAIN_ACTIVITY");
        }
    }

    public static final void initViews$lambda$9(RealHomeFragment this$0) {
        this$0.getBinding2().scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Pause only the animations that are running, so animations that were already stopped are left
     * untouched.
     */
    public final void pauseAds() {
        if (getBinding2().timeCameraAnimation.isAnimating()) {
            getBinding2().timeCameraAnimation.pauseAnimation();
        }
        if (getBinding2().faceSwapAnimation.isAnimating()) {
            getBinding2().faceSwapAnimation.pauseAnimation();
        }
        if (getBinding2().backgroundAnimation.isAnimating()) {
            getBinding2().backgroundAnimation.pauseAnimation();
        }
        if (getBinding2().cartoonFaceAnimation.isAnimating()) {
            getBinding2().cartoonFaceAnimation.pauseAnimation();
        }
        if (getBinding2().hairstyleAnimation.isAnimating()) {
            getBinding2().hairstyleAnimation.pauseAnimation();
        }
        if (getBinding2().aiPaintingAnimation.isAnimating()) {
            getBinding2().aiPaintingAnimation.pauseAnimation();
        }
    }

    /**
     * Called on resume and when the fragment is shown again; it restarts every animation that is
     * not running.
     */
    public final void resumeAds() {
        if (!getBinding2().timeCameraAnimation.isAnimating()) {
            getBinding2().timeCameraAnimation.resumeAnimation();
        }
        if (!getBinding2().faceSwapAnimation.isAnimating()) {
            getBinding2().faceSwapAnimation.resumeAnimation();
        }
        if (!getBinding2().backgroundAnimation.isAnimating()) {
            getBinding2().backgroundAnimation.resumeAnimation();
        }
        if (!getBinding2().cartoonFaceAnimation.isAnimating()) {
            getBinding2().cartoonFaceAnimation.resumeAnimation();
        }
        if (!getBinding2().hairstyleAnimation.isAnimating()) {
            getBinding2().hairstyleAnimation.resumeAnimation();
        }
        if (!getBinding2().aiPaintingAnimation.isAnimating()) {
            getBinding2().aiPaintingAnimation.resumeAnimation();
        }
    }

    @Override

    public void initViews() {
        initRewardAd();
        initHomeAd();
        getBinding2().timeCameraEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$0(RealHomeFragment.this, view);
            }
        });
        getBinding2().hairstyleEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$1(RealHomeFragment.this, view);
            }
        });
        getBinding2().faceSwapEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$2(RealHomeFragment.this, view);
            }
        });
        getBinding2().timeCameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$3(RealHomeFragment.this, view);
            }
        });
        getBinding2().cartoonFaceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$4(RealHomeFragment.this, view);
            }
        });
        getBinding2().backgroundEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$5(RealHomeFragment.this, view);
            }
        });
        getBinding2().aiPaintingEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$6(RealHomeFragment.this, view);
            }
        });
        // The click and scroll listeners are attached whatever the hidden flag says now, because
        // onResume may show the entrance later.
        if (OrderEntranceState.INSTANCE.isHidden()) {
            getBinding2().orderEntrance.setVisibility(View.GONE);
        } else {
            getBinding2().orderEntrance.setVisibility(View.VISIBLE);
        }
        getBinding2().orderEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.initViews$lambda$8(view);
            }
        });
        // Hide the order entrance while scrolling and bring it back afterwards
        getBinding2().scrollView.setOnScrollCallBack(new SelfNestedScrollView.OnScrollCallBack() {
            @Override

            public void onScrollStart() {
                // Check the flag again on every scroll, because it can change after the
                // listener was attached.
                if (OrderEntranceState.INSTANCE.isHidden()){
                    return;
                }
                // The entrance becomes INVISIBLE rather than GONE, so layout does not shift
                // and onScrollStop can tell a scroll-hidden entrance apart from a
                // policy-hidden one.
                if (RealHomeFragment.this.getBinding2().orderEntrance.getVisibility() == View.VISIBLE) {
                    RealHomeFragment.this.playBottomAnimation(com.calrotec.common.R.anim.ainm_bottom_out);
                    RealHomeFragment.this.getBinding2().orderEntrance.setVisibility(View.INVISIBLE);
                }
            }

            @Override

            public void onScrollStop() {
                if (OrderEntranceState.INSTANCE.isHidden()){
                    return;
                }
                // Only restore an entrance that onScrollStart hid; GONE means the entrance was
                // hidden by the flag and must stay hidden.
                if (RealHomeFragment.this.getBinding2().orderEntrance.getVisibility() ==  View.INVISIBLE) {
                    RealHomeFragment.this.playBottomAnimation(com.calrotec.common.R.anim.ainm_bottom_in);
                    RealHomeFragment.this.getBinding2().orderEntrance.setVisibility(View.VISIBLE);
                }
            }
        });

        // The 300 ms delay lets layout finish before the scroll is reset to the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                RealHomeFragment.initViews$lambda$9(RealHomeFragment.this);
            }
        }, 300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reward manager is released when the fragment is destroyed; the interstitial manager
        // is not released here.
        RewardAdManager rewardAdManager = this.videoAd;
        if (rewardAdManager != null) {
            rewardAdManager.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseAds();
        } else {
            resumeAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
        // Bring visibility in line with the flag on each resume. INVISIBLE is left alone in both
        // branches, so an entrance hidden mid-scroll is not changed here.
        if (OrderEntranceState.INSTANCE.isHidden()) {
            if (getBinding2().orderEntrance.getVisibility() != View.VISIBLE) {
                return;
            } else {
                getBinding2().orderEntrance.setVisibility(View.GONE);

            }
        } else {
            if (getBinding2().orderEntrance.getVisibility() != View.GONE) {
                return;
            } else {
                getBinding2().orderEntrance.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initRewardAd() {
        this.videoAd = new RewardAdManager(requireActivity(), false, new AdListener() {
            @Override

            public void onAdClose() {
                // Dismiss the loading indicator before launching, so it is already gone when the
                // next screen opens.
                RealHomeFragment.this.dismissLoading();
                RealHomeFragment.this.openPendingAction();
            }

            @Override

            public void onShowFail() {
                // On an ad error the loading indicator is dismissed but the pending action is not
                // opened, so a failed ad never unlocks the feature.
                RealHomeFragment.this.dismissLoading();
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    public final void initHomeAd() {
        this.homeAd = new InterstitialAdManager(requireActivity(), new InterstitialListener() {
            @Override
            public void onAdShow() {
                // Whenever the stored "home_ad_day" differs from the value computed here, the
                // counter is first reset to 0, so the count below only accumulates while that
                // value stays the same. A missing key reads as "", which forces the reset on the
                // first show.
                String nextDayBegin = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                if (!nextDayBegin.equals(PreferenceStore.getInstance().getString("home_ad_day", ""))) {
                    PreferenceStore.getInstance().putString("home_ad_day", nextDayBegin);
                    PreferenceStore.getInstance().putInt("home_ad_count", 0);
                }
                // Read and write happen in two separate preference calls, so the count is one
                // greater than whatever was stored, or 1 right after a reset.
                PreferenceStore.getInstance().putInt("home_ad_count", PreferenceStore.getInstance().getInt("home_ad_count", 0) + 1);
            }

            @Override
            public void onAdClose() {
                // The close and error times are written to the same field, so either outcome
                // counts as the last interstitial close.
                RealHomeFragment.this.lastAdCloseTime = System.currentTimeMillis();
            }

            @Override
            public void onAdShowFail() {
                RealHomeFragment.this.lastAdCloseTime = System.currentTimeMillis();
            }
        });
        // Members see no ads; for the others the interstitial loads with the fragment.
        if (!PreferenceStore.getInstance().getBoolean("is_vip")) {
            this.homeAd.userId = PreferenceStore.getInstance().getString("oaIdOrImei");
            this.homeAd.adUnitId = AdConfig.INSTANCE.getAppId();
            this.homeAd.placementId = AdConfig.INSTANCE.getInterstitialId();
            this.homeAd.reloadAd();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Action codes 1 to 6 are shared with openPendingAction. The time camera entry and card both
     * send 1, so changing a code here means changing the matching case there.
     */
    public final void onFeatureSelected(int action) {
        this.lastActionTime = System.currentTimeMillis();
        switch (action) {
            case 1:
                EventTracker.trackTimeCamera("时光相机加载动画");
                break;
            case 2:
                EventTracker.trackAiChangeFace("AI换脸加载动画");
                break;
            case 3:
                EventTracker.trackBackgroundChange("替换背景加载动画");
                break;
            case 4:
                EventTracker.trackCartoonFace("漫画脸加载动画");
                break;
            case 5:
                EventTracker.trackDesignHair("发型设计加载动画");
                break;
            case 6:
                EventTracker.trackAiPainting("AI作画加载动画");
                break;
        }

        // Store the action before any branch, because the reward-ad close callback has no
        // parameter and relies on this field to know which feature to open.
        this.pendingAction = action;
        // VIP users skip the ad and open the feature at once; the loading indicator is never shown
        // on this path.
        if (PreferenceStore.getInstance().getBoolean("is_vip")) {
            openPendingAction();
            return;
        }

        // Non-VIP users watch a reward ad first; the feature opens when the ad closes
        showLoading();
        // If the reward manager has not been created, the loading indicator stays up and no
        // feature opens, because only the ad callbacks dismiss it.
        RewardAdManager rewardAdManager = this.videoAd;
        if (rewardAdManager != null) {
            rewardAdManager.start(PreferenceStore.getInstance().getString("oaIdOrImei"), AdConfig.INSTANCE.getAppId(), AdConfig.INSTANCE.getSlotId(), 1);
        }
    }

    public final void openPendingAction() {
        // Values outside 1 to 6, including the initial -1, fall through and open nothing. Action 3
        // opens the template list and action 6 opens the painting screen; the others open the
        // camera with the action number as its mode.
        switch (this.pendingAction) {
            case 1:
                RealCameraActivity.Companion.start(1, null);
                return;
            case 2:
                RealCameraActivity.Companion.start(2, null);
                return;
            case 3:
                RealTempleListActivity.Companion.start();
                return;
            case 4:
                RealCameraActivity.Companion.start(4, null);
                return;
            case 5:
                RealCameraActivity.Companion.start(5, null);
                return;
            case 6:
                RealAiPaintingActivity.Companion.start();
                return;
        }
    }

    /**
     * The property at index 0 is the "binding" reference declared in bindingProperties. Every view
     * access in this class goes through this getter.
     */
    public final FragmentRealHomeBinding getBinding2() {
        return this.binding.getValue(this, this.bindingProperties[0]);
    }

    /**
     * The start time is set to the current animation clock, so the entrance animation begins right
     * away.
     */
    public final void playBottomAnimation(int resId) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), resId);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        getBinding2().orderEntrance.startAnimation(animation);
    }

}
