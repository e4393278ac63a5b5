/*
 * Wraps the toast_genuine tree, keeping its FrameLayout root and its message TextView so the
 * message can be set without another lookup. bind wraps a tree that already exists; inflate
 * creates one first and attaches it to parent only on request.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout toast_genuine. */
public final class ToastGenuineBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvMessage;

    private ToastGenuineBinding(View root) {
        rootView = (FrameLayout) root;
        tvMessage = root.findViewById(R.id.tv_message);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToastGenuineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.toast_genuine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToastGenuineBinding bind(View root) {
        return new ToastGenuineBinding(root);
    }
}
