/*
 * Home screen fragment offering six feature entries, each tied to an integer action code from 1 to
 * 6. A click records an analytics event and stores the code in pendingAction. VIP users then open
 * the feature at once; other users see a reward ad, and its close callback opens the feature.
 * Views are read through getBinding, backed by a delegate keyed by bindingProperties. A floating
 * order entrance follows the shared OrderEntranceState flag, slides out while the page scrolls and
 * returns after, and opens a payment page chosen by a stored strategy flag. An interstitial ad is
 * loaded for non-VIP users, and its show callback keeps a per-day show count in preferences.
 */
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
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import callback.AdListener;

import app.page.PageType;

public final class RealHomeFragment extends BaseFragment {
    /**
     * The binding delegate is built from the fragment and a bind function. Its value is read
     * through getBinding.
     */
    public final FragmentInflateBindingDelegate<FragmentRealHomeBinding> binding = new FragmentInflateBindingDelegate<>(this, ViewBindingFunction.INSTANCE);
    /**
     * Created in initRewardAd, so it is null until initViews runs; onDestroy and onFeatureSelected
     * check for null before using it.
     */
    public RewardAdManager videoAd;
    /**
     * Created in initHomeAd for every user, but configured and loaded only when the user is not
     * VIP.
     */
    public InterstitialAdManager homeAd;
    /**
     * Wall-clock milliseconds, stamped whenever the interstitial closes or fails to show.
     */
    public long lastAdCloseTime;

    /**
     * This array must stay in step with the binding field; getBinding passes element 0 to the
     * delegate.
     */
    public static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(RealHomeFragment.class, "binding", "getBinding()Lcom/calrotec/app_real/databinding/FragmentRealHomeBinding;", 0))};
    public static final Companion Companion = new Companion();
    /**
     * Action code of the last feature tapped; -1 means none yet, and openPendingAction matches no
     * case for it. It is not cleared after use, so each reward-ad close opens whatever code was
     * stored last.
     */
    public int pendingAction = -1;
    /**
     * Starts at construction time and is refreshed on every feature tap in onFeatureSelected.
     */
    public long lastActionTime = System.currentTimeMillis();

    public static final class Companion {

        public Companion() {
        }

    }
    /**
     * The layout id goes to BaseFragment, which inflates it; the binding delegate later binds to
     * that inflated view.
     */
    public RealHomeFragment() {
        super(R.layout.fragment_real_home);
    }

    /**
     * Each click handler only maps its entry to an action code: time camera 1, face swap 2,
     * background 3, cartoon face 4, hairstyle 5, AI painting 6.
     */
    public static final void onTimeCameraClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(1);
    }

    public static final void onHairstyleClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(5);
    }

    public static final void onFaceSwapClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(2);
    }

    /**
     * The time camera card and the time camera entry both send code 1, so they lead to the same
     * feature.
     */
    public static final void onTimeCameraCardClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(1);
    }

    public static final void onCartoonFaceClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(4);
    }

    public static final void onBackgroundClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(3);
    }

    public static final void onAiPaintingClick(RealHomeFragment fragment, View view) {
        fragment.onFeatureSelected(6);
    }

    /**
     * Stores the main page label under tracker_order_entrance as the entrance source, then opens
     * the payment page. The URL comes from isPayUrlA when isStrategyA is true and from isPayUrlB
     * otherwise. Both branches pass the same "MAIN_ACTIVITY" tag.
     */
    public static final void onOrderEntranceClick(View view) {
        PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.MAIN.getLabel());
        String url;
        PayWebViewActivity.Companion companion;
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

    /**
     * Static so the delayed Runnable in initViews can call it; scrolls smoothly back to the
     * origin.
     */
    public static final void scrollToTop(RealHomeFragment fragment) {
        fragment.getBinding().scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Each of the six animations is checked on its own, so one that is already stopped is skipped
     * without affecting the rest.
     */
    public final void pauseAnimations() {
        if (getBinding().timeCameraAnimation.isAnimating()) {
            getBinding().timeCameraAnimation.pauseAnimation();
        }
        if (getBinding().faceSwapAnimation.isAnimating()) {
            getBinding().faceSwapAnimation.pauseAnimation();
        }
        if (getBinding().backgroundAnimation.isAnimating()) {
            getBinding().backgroundAnimation.pauseAnimation();
        }
        if (getBinding().cartoonFaceAnimation.isAnimating()) {
            getBinding().cartoonFaceAnimation.pauseAnimation();
        }
        if (getBinding().hairstyleAnimation.isAnimating()) {
            getBinding().hairstyleAnimation.pauseAnimation();
        }
        if (getBinding().aiPaintingAnimation.isAnimating()) {
            getBinding().aiPaintingAnimation.pauseAnimation();
        }
    }

    /**
     * The mirror of pauseAnimations: it resumes each animation that is not running, one at a time.
     */
    public final void resumeAnimations() {
        if (!getBinding().timeCameraAnimation.isAnimating()) {
            getBinding().timeCameraAnimation.resumeAnimation();
        }
        if (!getBinding().faceSwapAnimation.isAnimating()) {
            getBinding().faceSwapAnimation.resumeAnimation();
        }
        if (!getBinding().backgroundAnimation.isAnimating()) {
            getBinding().backgroundAnimation.resumeAnimation();
        }
        if (!getBinding().cartoonFaceAnimation.isAnimating()) {
            getBinding().cartoonFaceAnimation.resumeAnimation();
        }
        if (!getBinding().hairstyleAnimation.isAnimating()) {
            getBinding().hairstyleAnimation.resumeAnimation();
        }
        if (!getBinding().aiPaintingAnimation.isAnimating()) {
            getBinding().aiPaintingAnimation.resumeAnimation();
        }
    }

    @Override

    public void initViews() {
        // Both ad managers are built before any click listener is attached, so videoAd already
        // exists when the first feature tap arrives.
        initRewardAd();
        initHomeAd();
        // Each anonymous listener forwards to a static handler, passing this fragment explicitly.
        getBinding().timeCameraEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onTimeCameraClick(RealHomeFragment.this, view);
            }
        });
        getBinding().hairstyleEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onHairstyleClick(RealHomeFragment.this, view);
            }
        });
        getBinding().faceSwapEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onFaceSwapClick(RealHomeFragment.this, view);
            }
        });
        getBinding().timeCameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onTimeCameraCardClick(RealHomeFragment.this, view);
            }
        });
        getBinding().cartoonFaceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onCartoonFaceClick(RealHomeFragment.this, view);
            }
        });
        getBinding().backgroundEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onBackgroundClick(RealHomeFragment.this, view);
            }
        });
        getBinding().aiPaintingEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onAiPaintingClick(RealHomeFragment.this, view);
            }
        });
        // The click and scroll listeners are attached whatever the hidden flag says now, because
        // onResume may show the entrance later.
        if (OrderEntranceState.INSTANCE.isHidden()) {
            // GONE marks the entrance as hidden by the flag. INVISIBLE is used only by the scroll
            // callbacks, so onScrollStop, which restores only INVISIBLE, never reveals an entrance
            // that is GONE here.
            getBinding().orderEntrance.setVisibility(View.GONE);
        } else {
            getBinding().orderEntrance.setVisibility(View.VISIBLE);
        }
        getBinding().orderEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealHomeFragment.onOrderEntranceClick(view);
            }
        });
        // Hide the order entrance while scrolling and bring it back afterwards
        getBinding().scrollView.setOnScrollCallBack(new SelfNestedScrollView.OnScrollCallBack() {
            @Override

            public void onScrollStart() {
                // When the flag hides the entrance, scrolling leaves it untouched so it stays
                // GONE.
                if (OrderEntranceState.INSTANCE.isHidden()){
                    return;
                }
                // Only a VISIBLE entrance slides out. Switching it to INVISIBLE means repeated
                // scroll-start callbacks during one gesture do not replay the animation.
                if (RealHomeFragment.this.getBinding().orderEntrance.getVisibility() == View.VISIBLE) {
                    RealHomeFragment.this.playBottomAnimation(com.calrotec.common.R.anim.ainm_bottom_out);
                    RealHomeFragment.this.getBinding().orderEntrance.setVisibility(View.INVISIBLE);
                }
            }

            @Override

            public void onScrollStop() {
                if (OrderEntranceState.INSTANCE.isHidden()){
                    return;
                }
                // Only an INVISIBLE entrance, one hidden by scrolling, slides back in. A GONE
                // entrance stays hidden.
                if (RealHomeFragment.this.getBinding().orderEntrance.getVisibility() ==  View.INVISIBLE) {
                    RealHomeFragment.this.playBottomAnimation(com.calrotec.common.R.anim.ainm_bottom_in);
                    RealHomeFragment.this.getBinding().orderEntrance.setVisibility(View.VISIBLE);
                }
            }
        });

        // The no-argument Handler uses the Looper of the thread running initViews. After 300 ms
        // the page is scrolled back to the top, once the layout has settled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                RealHomeFragment.scrollToTop(RealHomeFragment.this);
            }
        }, 300L);
    }

    /**
     * Only the reward ad manager is released here; homeAd is not touched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RewardAdManager rewardAdManager = this.videoAd;
        if (rewardAdManager != null) {
            rewardAdManager.release();
        }
    }

    /**
     * Called when the host shows or hides this fragment without pausing it, so the animations stop
     * while the fragment is not visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseAnimations();
        } else {
            resumeAnimations();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAnimations();
    }

    /**
     * Brings the entrance back in line with the flag, which may have changed while the fragment
     * was away. If the flag says hidden, a VISIBLE entrance becomes GONE. If it says shown, a GONE
     * entrance becomes VISIBLE. An INVISIBLE entrance, hidden mid-scroll, is left for onScrollStop
     * in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeAnimations();
        if (OrderEntranceState.INSTANCE.isHidden()) {
            if (getBinding().orderEntrance.getVisibility() != View.VISIBLE) {
                return;
            } else {
                getBinding().orderEntrance.setVisibility(View.GONE);

            }
        } else {
            if (getBinding().orderEntrance.getVisibility() != View.GONE) {
                return;
            } else {
                getBinding().orderEntrance.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closing the ad dismisses the loading view and opens the stored feature. A failed show only
     * dismisses the loading view, so the feature does not open.
     */
    public final void initRewardAd() {
        this.videoAd = new RewardAdManager(requireActivity(), false, new AdListener() {
            @Override

            public void onAdClose() {
                RealHomeFragment.this.dismissLoading();
                RealHomeFragment.this.openPendingAction();
            }

            @Override

            public void onShowFail() {
                RealHomeFragment.this.dismissLoading();
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    /**
     * The show callback counts shows per calendar day; close and show-failure both stamp
     * lastAdCloseTime.
     */
    public final void initHomeAd() {
        this.homeAd = new InterstitialAdManager(requireActivity(), new InterstitialListener() {
            @Override
            public void onAdShow() {
                // Despite its name, this holds today's date formatted as yyyy-MM-dd. If it differs
                // from the stored home_ad_day, the stored day is replaced and the count reset to 0
                // before the increment. So a count of 3 from an earlier day becomes 1 after the
                // first show today.
                String nextDayBegin = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                if (!nextDayBegin.equals(PreferenceStore.getInstance().getString("home_ad_day", ""))) {
                    PreferenceStore.getInstance().putString("home_ad_day", nextDayBegin);
                    PreferenceStore.getInstance().putInt("home_ad_count", 0);
                }
                PreferenceStore.getInstance().putInt("home_ad_count", PreferenceStore.getInstance().getInt("home_ad_count", 0) + 1);
            }

            @Override
            public void onAdClose() {
                RealHomeFragment.this.lastAdCloseTime = System.currentTimeMillis();
            }

            @Override
            public void onAdShowFail() {
                RealHomeFragment.this.lastAdCloseTime = System.currentTimeMillis();
            }
        });
        // Members see no ads; for the others the interstitial loads with the fragment.
        if (!PreferenceStore.getInstance().getBoolean("is_vip")) {
            // User id, app id and placement must be set before reloadAd. VIP users skip all of
            // this, so no interstitial is loaded for them.
            this.homeAd.userId = PreferenceStore.getInstance().getString("oaIdOrImei");
            this.homeAd.adUnitId = AdConfig.INSTANCE.getAppId();
            this.homeAd.placementId = AdConfig.INSTANCE.getInterstitialId();
            this.homeAd.reloadAd();
        }
    }

    /**
     * Left empty on purpose: this screen fetches nothing, and all setup happens in initViews.
     */
    @Override
    public void loadData() {

    }

    /**
     * Known codes each send one tracking event; an unknown code skips tracking but is still stored
     * and used.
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

        this.pendingAction = action;
        // VIP users skip the loading view and the ad, and go straight to the feature.
        if (PreferenceStore.getInstance().getBoolean("is_vip")) {
            openPendingAction();
            return;
        }

        // Non-VIP users watch a reward ad first; the feature opens when the ad closes
        showLoading();
        RewardAdManager rewardAdManager = this.videoAd;
        if (rewardAdManager != null) {
            // The feature opens only from the ad's onAdClose callback, which reads pendingAction
            // as set just above.
            rewardAdManager.start(PreferenceStore.getInstance().getString("oaIdOrImei"), AdConfig.INSTANCE.getAppId(), AdConfig.INSTANCE.getSlotId(), 1);
        }
    }

    /**
     * Codes 3 and 6 open their own activities. Codes 1, 2, 4 and 5 open the camera activity with
     * the code as its first argument. Any other value, including the initial -1, does nothing.
     */
    public final void openPendingAction() {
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
     * Reads the binding through the delegate using the property reference at index 0 of
     * bindingProperties.
     */
    public final FragmentRealHomeBinding getBinding() {
        return this.binding.getValue(this, this.bindingProperties[0]);
    }

    /**
     * The animation is loaded again on each call. The accelerate interpolator replaces any
     * interpolator set in the resource, and the start time is set to the current animation clock
     * so it plays at once.
     */
    public final void playBottomAnimation(int resId) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), resId);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        getBinding().orderEntrance.startAnimation(animation);
    }

    /**
     * The bind function handed to the delegate: it wraps the already inflated fragment view in a
     * binding rather than inflating a new one.
     */
    public static final class ViewBindingFunction extends Lambda<FragmentRealHomeBinding> implements Function1<View, FragmentRealHomeBinding> {
        public static final ViewBindingFunction INSTANCE = new ViewBindingFunction();

        public ViewBindingFunction() {
            super(1);
        }

        @Override
        public final FragmentRealHomeBinding invoke(View view) {
            return FragmentRealHomeBinding.bind(view);
        }
    }
}
