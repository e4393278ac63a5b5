/*
 * Gives typed access to the template detail screen, whose activity inflates it lazily through the
 * one-argument inflate. The activity then sets the title bar, shows the enlarged image in
 * ivTemplate, and has tvUse open the camera screen.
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

/** View binding of layout activity_template_detail. */
public final class ActivityTemplateDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ImageView ivTemplate;
    public final TextView tvUse;

    private ActivityTemplateDetailBinding(View root) {
        // The root must be a LinearLayout, or this cast throws before any lookup.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        ivTemplate = root.findViewById(R.id.iv_template);
        // If a view with this id is not a TextView, assignment throws ClassCastException; if the
        // id is missing, tvUse is null and setting its click listener fails.
        tvUse = root.findViewById(R.id.tv_use);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTemplateDetailBinding inflate(LayoutInflater inflater) {
        // Returns a detached root with no container layout params, which the activity then passes
        // to setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityTemplateDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_template_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTemplateDetailBinding bind(View root) {
        return new ActivityTemplateDetailBinding(root);
    }
}
