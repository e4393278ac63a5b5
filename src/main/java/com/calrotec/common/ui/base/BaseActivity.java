/*
 * Base for the app's activities. onCreate applies a transparent light status bar, records the
 * activity as its own context, runs the subclass hooks setupContent then initData, and pushes it
 * onto ActivityStack; onDestroy removes it again. It also overlays a toggle for the
 * "private_is_open_ad" preference and offers a lazily created loading dialog that the OnUi methods
 * show and dismiss from any thread.
 */
package com.calrotec.common.ui.base;

import databinding.PrivacyToggleBinding;

import ui.permission.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.picture.ActivityStack;
import app.picture.AppEnvironment;
import display.ScreenUtils;
import app.picture.Logger;
import app.picture.PreferenceStore;
import app.picture.StatusBarHelper;

import com.calrotec.common.CommonApplication;
import com.calrotec.common.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first show. dismissLoadingDialog and a failed show both reset it to null, so
     * the next show builds a fresh dialog.
     */
    public LoadingDialog loadingDialog;

    public FragmentActivity mContext;

    /**
     * Skipped only when the app name is "sleepButterfly" and the build is not internal. Every
     * other combination gets the overlay.
     */
    public final void addPrivacyView() {
        if (Intrinsics.areEqual(AppEnvironment.INSTANCE.getConfig().getAppName(), "sleepButterfly") && !AppEnvironment.INSTANCE.getConfig().isInternalBuild()) {
            return;
        }
        PrivacyToggleBinding binding = PrivacyToggleBinding.inflate(LayoutInflater.from(this), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this), null, false)");
        // BooleanRef gives the click lambda a mutable flag that each click flips without rereading
        // the preference.
        BooleanRef flag = new BooleanRef();
        flag.element = PreferenceStore.getInstance().getBoolean("private_is_open_ad");
        binding.privacyText.setText(getString(R.string.private_is_open_ad, flag.element ? "开" : "关"));
        binding.privacyToggle.setOnClickListener(view -> togglePrivacyFlag(flag, binding, this, view));
        // Placed 100dp below the top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Reads the context from CommonApplication, which requires its onCreate to have run.
        layoutParams.topMargin = ScreenUtils.dp2px(CommonApplication.Companion.getContext(), 100.0f);
        addContentView(binding.getRoot(), layoutParams);
    }

    /**
     * Flips the shared flag, persists it under the same key and redraws the label, so the view and
     * the stored value stay in step.
     */
    public static final void togglePrivacyFlag(BooleanRef flag, PrivacyToggleBinding binding, BaseActivity baseActivity, View view) {
        Intrinsics.checkNotNullParameter(flag, "$flag");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        flag.element = !flag.element;
        PreferenceStore.getInstance().putBoolean("private_is_open_ad", flag.element);
        binding.privacyText.setText(baseActivity.getString(R.string.private_is_open_ad, flag.element ? "开" : "关"));
    }

    public static final void dismissLoadingDialog(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        if (baseActivity.loadingDialog != null) {
            Intrinsics.checkNotNull(baseActivity.loadingDialog);
            if (baseActivity.loadingDialog.isShowing()) {
                LoadingDialog dialog = baseActivity.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
            }
        }
        // Cleared even when the dialog was not showing, so a later show always creates a new
        // instance.
        baseActivity.loadingDialog = null;
    }

    public static final void showLoadingDialog(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        try {
            if (baseActivity.loadingDialog == null) {
                baseActivity.loadingDialog = new LoadingDialog(baseActivity);
                LoadingDialog dialog = baseActivity.loadingDialog;
                if (dialog != null) {
                    // No dimming, and neither the back key nor an outside touch closes it.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setDimAmount(0.0f);
                    }
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                baseActivity.loadingDialog.show();
            } else if (baseActivity.loadingDialog != null) {
                Intrinsics.checkNotNull(baseActivity.loadingDialog);
                if (!baseActivity.loadingDialog.isShowing()) {
                    baseActivity.loadingDialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing drops the reference and logs the message
            // instead of throwing to the caller.
            baseActivity.loadingDialog = null;
            Logger.INSTANCE.error(e.getMessage());
        }
    }

    public final FragmentActivity getContextActivity() {
        FragmentActivity fragmentActivity = mContext;
        if (fragmentActivity != null) {
            return fragmentActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public String getClassName() {
        try {
            return getClass().getName();
        } catch (Exception e) {
            return "BaseActivity";
        }
    }

    public abstract void initData();

    public final void setContextActivity(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "<set-?>");
        mContext = fragmentActivity;
    }

    public abstract void setupContent();

    public final void setupViews() {
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        // The saved bundle is not forwarded, so super receives null and the framework restores no
        // saved instance state.
        super.onCreate((Bundle) null);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        // Set before the subclass hooks so that setupContent and initData can call
        // getContextActivity without it throwing.
        setContextActivity(this);
        setupViews();
        setupContent();
        initData();
        ActivityStack.push(this);
        Logger.INSTANCE.error(getClassName());
        // Resets the preference to true on every activity creation, just before addPrivacyView
        // reads it for the label.
        PreferenceStore.getInstance().putBoolean("private_is_open_ad", true);
        addPrivacyView();
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    public final void showLoadingOnUi() {
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> showLoadingDialog(this));
    }

    public final void dismissLoadingOnUi() {
        runOnUiThread(() -> dismissLoadingDialog(this));
    }
}
