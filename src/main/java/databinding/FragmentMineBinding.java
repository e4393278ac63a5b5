/*
 * Gives typed access to the settings fragment's four text entries, found once by id when bind
 * wraps a root inflated into the fragment's container or handed in by a caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView privacyPolicy;
    public final TextView userAgreement;
    public final TextView about;
    public final TextView individuation;

    private FragmentMineBinding(View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        // Each lookup infers TextView from its field, so a view of another class throws at
        // assignment and a missing id leaves the field null.
        privacyPolicy = root.findViewById(R.id.privacy_policy);
        userAgreement = root.findViewById(R.id.user_agreement);
        about = root.findViewById(R.id.about);
        individuation = root.findViewById(R.id.individuation);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The container only supplies layout params; addView below attaches and needs a non-null
     * parent when attachToParent is true.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMineBinding bind(View root) {
        return new FragmentMineBinding(root);
    }
}
