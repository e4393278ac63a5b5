/*
 * Holds the views of the pay web view layout: a FrameLayout root and the web container found
 * inside it by id.
 */
package com.calrotec.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_pay_webview. */
public final class ActivityPayWebviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout webContainer;

    private ActivityPayWebviewBinding(View root) {
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        rootView = (FrameLayout) root;
        webContainer = root.findViewById(R.id.web_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPayWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPayWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only supplies layout parameters; when
        // attachToParent is true, parent must not be null, because the view is added to it here.
        View root = inflater.inflate(R.layout.activity_pay_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPayWebviewBinding bind(View root) {
        return new ActivityPayWebviewBinding(root);
    }
}
