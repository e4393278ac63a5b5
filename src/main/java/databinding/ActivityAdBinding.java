/*
 * Wraps the ad screen's root frame; the layout exposes no child views by id, so getRoot is the
 * only handle callers get.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_ad. */
public final class ActivityAdBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityAdBinding(View root) {
        // bind accepts any view, but this cast throws unless the view is a FrameLayout.
        rootView = (FrameLayout) root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAdBinding bind(View root) {
        return new ActivityAdBinding(root);
    }
}
