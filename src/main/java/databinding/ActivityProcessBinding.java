/*
 * Gives typed access to the guide screen's views, a pager with skip and next controls laid over a
 * root frame, each found once by id when bind wraps an inflated or existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_process. */
public final class ActivityProcessBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final TextView btnSkip;
    /**
     * The next control is a LinearLayout with tvNext as a separate text view, so click handling
     * and label changes go to different fields.
     */
    public final LinearLayout btnNext;
    public final TextView tvNext;

    private ActivityProcessBinding(View root) {
        // The root must be a FrameLayout, or this cast throws before any child lookup.
        rootView = (FrameLayout) root;
        viewPager = root.findViewById(R.id.view_pager);
        btnSkip = root.findViewById(R.id.btn_skip);
        btnNext = root.findViewById(R.id.btn_next);
        tvNext = root.findViewById(R.id.tv_next);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityProcessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProcessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; addView below attaches, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProcessBinding bind(View root) {
        return new ActivityProcessBinding(root);
    }
}
