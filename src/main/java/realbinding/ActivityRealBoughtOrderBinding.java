/*
 * Wraps the activity_real_bought_order tree: a LinearLayout root with a title bar and an order
 * list, found once. The one-argument inflate serves callers with no parent; the three-argument one
 * attaches only on request. Both end in bind.
 */
package realbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_real_bought_order. */
public final class ActivityRealBoughtOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final RecyclerView recyclerView;

    private ActivityRealBoughtOrderBinding(View root) {
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRealBoughtOrderBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from inflation. attachToParent false
        // keeps addView from running on null.
        return inflate(inflater, null, false);
    }

    public static ActivityRealBoughtOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_real_bought_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealBoughtOrderBinding bind(View root) {
        return new ActivityRealBoughtOrderBinding(root);
    }
}
