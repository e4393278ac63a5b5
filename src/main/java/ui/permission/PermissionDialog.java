/*
 * Supplies a rationale dialog to the PermissionX library. The library's base fragment gets from it
 * the views used as the positive and negative buttons and the list of permissions to request.
 * onCreateView sets up a centered, untitled, transparent window, inflates the layout and records
 * the agree and cancel views. No click listeners are attached here; the views are handed back
 * through the button getters. onStart sets the width to a share of the screen.
 */
package ui.permission;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.view.Gravity;
import android.graphics.Color;

import com.calrotec.common.R;

import java.util.List;

/**
 * Dialog showing a caller-supplied message above agree and cancel views. The permission list is
 * stored as the given reference and returned unchanged by getPermissionsToRequest.
 */
public final class PermissionDialog extends com.permissionx.guolindev.dialog.RationaleDialogFragment {
    public TextView agreeView;
    public TextView cancelView;
    public final String content;
    public final List<String> permissions;

    public PermissionDialog(String str, List<String> list) {
        super();
        this.content = str;
        this.permissions = list;
    }

    /**
     * Returns the agree view recorded by bindViews, which the base fragment uses as the positive
     * button.
     */
    @Override
    public View getPositiveButton() {
        TextView textView = this.agreeView;
        return textView;
    }

    /**
     * Returns the cancel view recorded by bindViews, used as the negative button.
     */
    @Override
    public View getNegativeButton() {
        TextView textView = this.cancelView;
        return textView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The window is set up before inflation because the no-title feature has to be requested
        // before any content is set.
        setupWindow();
        View inflate = layoutInflater.inflate(R.layout.dialog_permission, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    public final void bindViews(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(content);
        // The agree and cancel fields are assigned only here, so getPositiveButton and
        // getNegativeButton return null until onCreateView has run.
        agreeView = (TextView) view.findViewById(R.id.tv_agree);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = null;
            // The display is found through the hosting activity; without one, the metrics keep
            // their defaults.
            Activity activity = getActivity();
            if (activity == null) {
                defaultDisplay = null;
            } else {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    defaultDisplay = windowManager.getDefaultDisplay();
                }
            }
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
            }
            Window window = dialog.getWindow();
            // The width is 85 percent of the display width, truncated: a 1080-pixel display gives
            // 918 pixels, and the height wraps the content.
            window.setLayout((int) (displayMetrics.widthPixels * 0.85d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Centers the window, keeps outside touches from closing it and makes its background
     * transparent; it reads getDialog, so the dialog has to exist already.
     */
    public final void setupWindow() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Removes the title bar.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // Only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public List<String> getPermissionsToRequest() {
        return this.permissions;
    }
}
