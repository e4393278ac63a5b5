/*
 * Gives typed access to one filter row's views, a filter image plus a badge and a selection mark
 * drawn over it in a root frame, found once by id when bind wraps the row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout filter_item. */
public final class FilterItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView filterImage;
    public final ImageView badge;
    public final ImageView selectedMark;

    private FilterItemBinding(View root) {
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        rootView = (FrameLayout) root;
        filterImage = root.findViewById(R.id.filter_image);
        badge = root.findViewById(R.id.badge);
        selectedMark = root.findViewById(R.id.selected_mark);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload, so every caller names the parent whose layout params the
     * row root receives; passing attachToParent false leaves adding the row to that parent.
     */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterItemBinding bind(View root) {
        return new FilterItemBinding(root);
    }
}
