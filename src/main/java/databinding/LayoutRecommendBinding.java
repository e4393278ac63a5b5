/*
 * Wraps the layout_recommend tree, a LinearLayout holding one RecyclerView that is found once at
 * wrap time. inflate creates the tree unattached, adds it to the parent only when asked, and
 * passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout layout_recommend. */
public final class LayoutRecommendBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private LayoutRecommendBinding(View root) {
        rootView = (LinearLayout) root;
        // findViewById returns null when the id is absent, so a mismatched layout shows up only
        // when this field is used.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRecommendBinding bind(View root) {
        return new LayoutRecommendBinding(root);
    }
}
