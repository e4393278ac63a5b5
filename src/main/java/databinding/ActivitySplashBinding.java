/*
 * Gives typed access to the splash screen's views, found once by id when bind wraps an inflated or
 * existing root: a progress bar, a privacy text and two frame containers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final TextView tvPrivacy;
    /**
     * Two separate frames hold web content and the ad, so each can be filled or cleared without
     * touching the other.
     */
    public final FrameLayout webContainer;
    public final FrameLayout adContainer;

    private ActivitySplashBinding(View root) {
        // The root must be a FrameLayout; any other class throws ClassCastException here.
        rootView = (FrameLayout) root;
        // A lookup whose id is absent returns null, and one whose view has a different class
        // throws at assignment.
        progressBar = root.findViewById(R.id.progress_bar);
        tvPrivacy = root.findViewById(R.id.tv_privacy);
        webContainer = root.findViewById(R.id.web_container);
        adContainer = root.findViewById(R.id.ad_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params, and a true attachToParent requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View root) {
        return new ActivitySplashBinding(root);
    }
}
