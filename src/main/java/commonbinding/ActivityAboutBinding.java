/*
 * Gives typed access to the about screen's views: inflate builds the view tree from the layout,
 * and bind wraps its root and finds the title bar once.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_about. */
public final class ActivityAboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;

    private ActivityAboutBinding(View root) {
        // The cast requires the layout's root to be a LinearLayout, and any other root type throws
        // ClassCastException here.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View root) {
        return new ActivityAboutBinding(root);
    }
}
