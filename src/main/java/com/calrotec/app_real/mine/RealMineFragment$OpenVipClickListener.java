package com.calrotec.app_real.mine;

import app.page.PageType;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.calrotec.app_real.activity.PayWebViewActivity;

import app.picture.PreferenceStore;
import util.VipStatus;

import ui.permission.ConfirmDialog;

/**
 * Handles taps on the subscribe or unbind button and ignores repeat taps for one second.
 */
public final class RealMineFragment$OpenVipClickListener implements View.OnClickListener {
    public final View targetView;
    public final RealMineFragment fragment;
    
    public RealMineFragment$OpenVipClickListener(View view, RealMineFragment fragment) {
        this.targetView = view;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // Disabling clicks first stops a quick second tap from opening two dialogs or two pay
        // pages.
        this.targetView.setClickable(false);
        if (VipStatus.INSTANCE.isVip()) {
            // VIP users must confirm before the unbind request is sent.
            ConfirmDialog confirmDialog = new ConfirmDialog("确定解除签约吗？", new RealMineFragment$WechatBindCallback(fragment));
            FragmentManager requireFragmentManager = fragment.requireFragmentManager();
            // The dialog tag is used only to show it with the fragment manager.
            confirmDialog.show(requireFragmentManager, "SplashDialog");
        } else {
            PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.MINE.getLabel());
            PayWebViewActivity.Companion companion = PayWebViewActivity.Companion;
            // The stored flag picks which of the two stored pay URLs is loaded.
            boolean strategyA = PreferenceStore.getInstance().getBoolean("isStrategyA");
            String str = strategyA ? 
                PreferenceStore.getInstance().getString("isPayUrlA") : 
                PreferenceStore.getInstance().getString("isPayUrlB");
            Intrinsics.checkNotNullExpressionValue(str, 
                strategyA ? 
                    "get().getString(MMKVConstants.PAY_URL_A)" : 
                    "get().getString(MMKVConstants.PAY_URL_B)");
            companion.startPayWebView(str, "MAIN_ACTIVITY");
        }
        // Clicks come back after 1000 ms on both paths, even if the dialog is still open.
        targetView.postDelayed(new RealMineFragment$OpenVipClickListener$EnableClickRunnable(targetView), 1000L);
    }
}
