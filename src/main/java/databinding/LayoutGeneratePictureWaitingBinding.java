/*
 * Wraps the layout_generate_picture_waiting tree, finding its loading image, progress bar and
 * progress text once under a LinearLayout root. Callers with no parent to size against use the
 * one-argument inflate; both inflate paths end in bind, which only wraps the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout layout_generate_picture_waiting. */
public final class LayoutGeneratePictureWaitingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivLoading;
    public final ProgressBar pbProgress;
    public final TextView tvProgress;

    private LayoutGeneratePictureWaitingBinding(View root) {
        rootView = (LinearLayout) root;
        ivLoading = root.findViewById(R.id.iv_loading);
        pbProgress = root.findViewById(R.id.pb_progress);
        tvProgress = root.findViewById(R.id.tv_progress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutGeneratePictureWaitingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from inflation. attachToParent false
        // keeps addView from running on null.
        return inflate(inflater, null, false);
    }

    public static LayoutGeneratePictureWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_generate_picture_waiting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGeneratePictureWaitingBinding bind(View root) {
        return new LayoutGeneratePictureWaitingBinding(root);
    }
}
