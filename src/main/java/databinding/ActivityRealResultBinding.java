/*
 * Gives typed access to the result screen's views, a title bar, a preview image, a save button and
 * an included recommendation block that gets its own nested binding. All are built in the
 * constructor when bind wraps an inflated or existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_real_result. */
public final class ActivityRealResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ImageView ivPreView;
    public final TextView tvSave;
    public final LayoutRecommendBinding recommendLayout;

    private ActivityRealResultBinding(View root) {
        // The root must be a LinearLayout, or this cast throws before any lookup.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        ivPreView = root.findViewById(R.id.iv_pre_view);
        tvSave = root.findViewById(R.id.tv_save);
        // The included layout's root, found by id recommend_layout, is wrapped by
        // LayoutRecommendBinding.bind, so the nested binding is created together with this one and
        // shares its view tree.
        recommendLayout = LayoutRecommendBinding.bind(root.findViewById(R.id.recommend_layout));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRealResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRealResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView below attaches and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_real_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealResultBinding bind(View root) {
        return new ActivityRealResultBinding(root);
    }
}
