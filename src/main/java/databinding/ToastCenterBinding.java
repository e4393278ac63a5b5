/*
 * Wraps the toast_center tree: a FrameLayout root and the TextView that carries the message, found
 * once. inflate builds the tree and hands it to bind. It attaches only when attachToParent is
 * true, and then parent must not be null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout toast_center. */
public final class ToastCenterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvMessage;

    private ToastCenterBinding(View root) {
        rootView = (FrameLayout) root;
        // The other toast layouts use the same id, but this lookup searches only this tree.
        tvMessage = root.findViewById(R.id.tv_message);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToastCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToastCenterBinding bind(View root) {
        return new ToastCenterBinding(root);
    }
}
