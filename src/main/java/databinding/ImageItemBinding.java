/*
 * Wraps an inflated image_item tree, whose root must be a FrameLayout, and finds its ImageView
 * once. inflate builds the tree and passes it to bind, which wraps a tree that already exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout image_item. */
public final class ImageItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView image;

    private ImageItemBinding(View root) {
        rootView = (FrameLayout) root;
        image = root.findViewById(R.id.image);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. If attachToParent is true and parent is
        // null, addView throws.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageItemBinding bind(View root) {
        return new ImageItemBinding(root);
    }
}
