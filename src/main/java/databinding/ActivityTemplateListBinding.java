/*
 * Gives typed access to the template list screen's views, a title bar and a recycler list, found
 * once by id when bind wraps an inflated or existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_template_list. */
public final class ActivityTemplateListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar topTitleBar;
    public final RecyclerView recyclerView;

    private ActivityTemplateListBinding(View root) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        rootView = (LinearLayout) root;
        // As on the personalisation screen, the title bar id is top_title_bar rather than
        // title_bar; a layout without it leaves the field null.
        topTitleBar = root.findViewById(R.id.top_title_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTemplateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTemplateListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false leaves attaching to addView below, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_template_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTemplateListBinding bind(View root) {
        return new ActivityTemplateListBinding(root);
    }
}
