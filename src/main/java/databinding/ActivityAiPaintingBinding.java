/*
 * Gives typed access to the AI painting screen's views, each looked up once by id when the
 * constructor runs; both inflate overloads route through bind, so every path yields the same set
 * of fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_ai_painting. */
public final class ActivityAiPaintingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ImageView ivPainting;
    public final EditText etPrompt;
    public final RecyclerView rvStyle;
    public final TextView tvGenerate;
    public final TextView tvSave;

    private ActivityAiPaintingBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException before
        // any child is looked up.
        rootView = (LinearLayout) root;
        // Each lookup infers its type from the field, so a view with this id but another class
        // throws ClassCastException at assignment, and a missing id leaves the field null.
        titleBar = root.findViewById(R.id.title_bar);
        ivPainting = root.findViewById(R.id.iv_painting);
        etPrompt = root.findViewById(R.id.et_prompt);
        rvStyle = root.findViewById(R.id.rv_style);
        tvGenerate = root.findViewById(R.id.tv_generate);
        tvSave = root.findViewById(R.id.tv_save);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAiPaintingBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAiPaintingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so addView below is the only place the root joins the parent;
        // that call needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_painting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAiPaintingBinding bind(View root) {
        return new ActivityAiPaintingBinding(root);
    }
}
