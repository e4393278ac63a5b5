/*
 * Gives typed access to the main settings fragment: an avatar, a name, membership status and
 * expiry, and text entries for orders, refunds, policies, contact and about, all inside a
 * scrolling root. Each view is found once by id when bind wraps an inflated or existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout fragment_real_mine. */
public final class FragmentRealMineBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageView ivRealAvatar;
    public final TextView tvRealName;
    /**
     * The membership badge and expiry text sit beside the open button, so code can show or hide
     * each one separately by membership state.
     */
    public final ImageView ivVip;
    public final TextView tvExpireTime;
    public final TextView tvOpenVip;
    public final TextView tvRealOrder;
    public final TextView tvRealRefund;
    public final TextView tvRealPolicy;
    public final TextView tvRealServiceTerms;
    public final TextView tvRealContactUs;
    public final TextView tvRealAbout;

    private FragmentRealMineBinding(View root) {
        // The root must be a ScrollView; another class throws ClassCastException, and a ScrollView
        // holds only one direct child.
        rootView = (ScrollView) root;
        // Each lookup infers its class from the field, so a mismatched view throws at assignment
        // and a missing id yields null.
        ivRealAvatar = root.findViewById(R.id.iv_real_avatar);
        tvRealName = root.findViewById(R.id.tv_real_name);
        ivVip = root.findViewById(R.id.iv_vip);
        tvExpireTime = root.findViewById(R.id.tv_expire_time);
        tvOpenVip = root.findViewById(R.id.tv_open_vip);
        tvRealOrder = root.findViewById(R.id.tv_real_order);
        tvRealRefund = root.findViewById(R.id.tv_real_refund);
        tvRealPolicy = root.findViewById(R.id.tv_real_policy);
        tvRealServiceTerms = root.findViewById(R.id.tv_real_service_terms);
        tvRealContactUs = root.findViewById(R.id.tv_real_contact_us);
        tvRealAbout = root.findViewById(R.id.tv_real_about);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRealMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params, and addView below attaches, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_real_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRealMineBinding bind(View root) {
        return new FragmentRealMineBinding(root);
    }
}
