/*
 * Wraps the toast_plain tree: its FrameLayout root and message TextView, found once. inflate
 * creates the tree, adds it to parent only when asked, and passes it to bind. bind casts the root
 * and fails with ClassCastException if it is not a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout toast_plain. */
public final class ToastPlainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvMessage;

    private ToastPlainBinding(View root) {
        rootView = (FrameLayout) root;
        // Null if this layout lacks tv_message.
        tvMessage = root.findViewById(R.id.tv_message);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToastPlainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_plain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToastPlainBinding bind(View root) {
        return new ToastPlainBinding(root);
    }
}
