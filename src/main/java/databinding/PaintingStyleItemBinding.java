/*
 * Wraps one painting_style_item tile: a FrameLayout root with an inner FrameLayout, the style's
 * picture, its label and a selection mark, all found once when wrapped. inflate makes the tile,
 * attaches it only on request, and hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout painting_style_item. */
public final class PaintingStyleItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout itemLayout;
    public final ImageView styleImage;
    public final TextView styleLabel;
    public final ImageView selectedMark;

    private PaintingStyleItemBinding(View root) {
        // Casting fails with ClassCastException if the layout's root is not a FrameLayout.
        rootView = (FrameLayout) root;
        itemLayout = root.findViewById(R.id.item_layout);
        styleImage = root.findViewById(R.id.style_image);
        styleLabel = root.findViewById(R.id.style_label);
        selectedMark = root.findViewById(R.id.selected_mark);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PaintingStyleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root suitable layout params, even though the tree
        // is attached later or not at all.
        View root = inflater.inflate(R.layout.painting_style_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaintingStyleItemBinding bind(View root) {
        return new PaintingStyleItemBinding(root);
    }
}
