/*
 * Wraps the privacy_toggle tree, a LinearLayout with two TextViews found once: the privacy text
 * and the toggle. inflate builds it unattached, adds it to the parent only on request, then wraps
 * it through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout privacy_toggle. */
public final class PrivacyToggleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView privacyText;
    public final TextView privacyToggle;

    private PrivacyToggleBinding(View root) {
        rootView = (LinearLayout) root;
        privacyText = root.findViewById(R.id.privacy_text);
        // The field name differs from the layout id privacy_toggle_button, so search the layout by
        // the id, not by the field.
        privacyToggle = root.findViewById(R.id.privacy_toggle_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrivacyToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.privacy_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyToggleBinding bind(View root) {
        return new PrivacyToggleBinding(root);
    }
}
