/*
 * Gives typed access to the photo filter screen's views: a title bar, a preview image, a gender
 * switch, a filter list and a save button. All of them are found once by id when bind wraps an
 * inflated or existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_real_photo_filter. */
public final class ActivityRealPhotoFilterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ImageView ivFilterContent;
    /**
     * The gender switch is a LinearLayout holding tvWoman and tvMan by id, so selection styling
     * and clicks can address each label directly.
     */
    public final LinearLayout layoutGender;
    public final TextView tvWoman;
    public final TextView tvMan;
    /**
     * Typed as plain View, so this lookup succeeds whatever the view's class and never throws
     * ClassCastException, unlike the typed fields around it.
     */
    public final View viewTypeOne;
    public final RecyclerView rvFilter;
    public final TextView tvSave;

    private ActivityRealPhotoFilterBinding(View root) {
        // Each typed lookup below infers its class from its field, so a view of another class
        // under the same id throws at assignment, while a missing id yields null.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        ivFilterContent = root.findViewById(R.id.iv_filter_content);
        layoutGender = root.findViewById(R.id.layout_gender);
        tvWoman = root.findViewById(R.id.tv_woman);
        tvMan = root.findViewById(R.id.tv_man);
        viewTypeOne = root.findViewById(R.id.view_type_one);
        rvFilter = root.findViewById(R.id.rv_filter);
        tvSave = root.findViewById(R.id.tv_save);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRealPhotoFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRealPhotoFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and addView below attaches, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_real_photo_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealPhotoFilterBinding bind(View root) {
        return new ActivityRealPhotoFilterBinding(root);
    }
}
