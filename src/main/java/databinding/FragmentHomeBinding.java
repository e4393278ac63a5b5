/*
 * Gives typed access to the home fragment's four text entries, found once by id when bind wraps a
 * root inflated into the fragment's container or handed in by a caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView photoUpColor;
    public final TextView replaceBg;
    public final TextView changeLips;
    public final TextView photoFilter;

    private FragmentHomeBinding(View root) {
        // The root must be a LinearLayout, and any other class throws here.
        rootView = (LinearLayout) root;
        // A lookup whose id is absent yields null, and a view of another class under the id throws
        // at assignment.
        photoUpColor = root.findViewById(R.id.photo_up_color);
        replaceBg = root.findViewById(R.id.replace_bg);
        changeLips = root.findViewById(R.id.change_lips);
        photoFilter = root.findViewById(R.id.photo_filter);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, so a fragment passes its container for layout params
     * and normally false, letting the fragment manager attach the view.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View root) {
        return new FragmentHomeBinding(root);
    }
}
