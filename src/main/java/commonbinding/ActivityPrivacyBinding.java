/*
 * Gives typed access to the privacy screen's views, a title bar and a frame container, each found
 * once by id when bind wraps an inflated or existing root.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_privacy. */
public final class ActivityPrivacyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final FrameLayout container;

    private ActivityPrivacyBinding(View root) {
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        // findViewById returns null when an id is absent under root, so for a root lacking these
        // ids the fields stay null and later use fails.
        container = root.findViewById(R.id.container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the parent only supply layout params, and addView below does the
        // attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrivacyBinding bind(View root) {
        return new ActivityPrivacyBinding(root);
    }
}
