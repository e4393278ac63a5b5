/*
 * Gives typed access to the personalisation screen's views, a title bar and one image, found once
 * by id when bind wraps a root inflated from the layout or supplied by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_individuation. */
public final class ActivityIndividuationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar topTitleBar;
    public final ImageView ivIndividuation;

    private ActivityIndividuationBinding(View root) {
        rootView = (LinearLayout) root;
        // This title bar sits under id top_title_bar rather than the title_bar used by the about
        // and privacy layouts; a root lacking it leaves the field null.
        topTitleBar = root.findViewById(R.id.top_title_bar);
        ivIndividuation = root.findViewById(R.id.iv_individuation);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIndividuationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIndividuationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is left to addView below, so
        // a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_individuation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIndividuationBinding bind(View root) {
        return new ActivityIndividuationBinding(root);
    }
}
