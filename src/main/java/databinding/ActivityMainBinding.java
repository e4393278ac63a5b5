/*
 * Gives typed access to the main screen's bottom navigation bar, found once by id when bind wraps
 * a root inflated from the layout or handed in by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNavigationView;

    private ActivityMainBinding(View root) {
        // A root of any type other than LinearLayout makes this cast throw ClassCastException.
        rootView = (LinearLayout) root;
        // The id here is bottom_navigation_view, while the real main layout uses
        // bottom_navigation, so the two bindings cannot be swapped.
        bottomNavigationView = root.findViewById(R.id.bottom_navigation_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done by addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
