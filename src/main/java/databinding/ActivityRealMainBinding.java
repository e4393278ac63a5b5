/*
 * Gives typed access to the real main screen's views, a frame container and a bottom navigation
 * bar, found once by id when bind wraps a root inflated from the layout or supplied by a caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_real_main. */
public final class ActivityRealMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout container;
    public final BottomNavigationView bottomNavigation;

    private ActivityRealMainBinding(View root) {
        // The root must be a LinearLayout here, even though the container inside it is a
        // FrameLayout; another root class throws ClassCastException.
        rootView = (LinearLayout) root;
        container = root.findViewById(R.id.container);
        // The id is bottom_navigation, not the bottom_navigation_view of the plain main layout,
        // and a missing id leaves the field null.
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRealMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRealMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps attaching to addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_real_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealMainBinding bind(View root) {
        return new ActivityRealMainBinding(root);
    }
}
