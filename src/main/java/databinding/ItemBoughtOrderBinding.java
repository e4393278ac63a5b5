/*
 * Holds the text and image views of one bought-order row, each found once when the LinearLayout
 * root is wrapped, so filling a row needs no further searching. inflate builds the row without
 * attaching it, adds it to the parent only on request, and hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout item_bought_order. */
public final class ItemBoughtOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvOrderId;
    public final TextView btnCopy;
    public final TextView tvPayChannel;
    public final TextView tvAmount;
    public final TextView tvPayTime;
    public final ImageView ivRefund;

    private ItemBoughtOrderBinding(View root) {
        // A root that is not a LinearLayout throws ClassCastException here. An id missing from the
        // layout leaves its field null, and that shows up only when the field is used.
        rootView = (LinearLayout) root;
        tvOrderId = root.findViewById(R.id.tv_order_id);
        btnCopy = root.findViewById(R.id.btn_copy);
        tvPayChannel = root.findViewById(R.id.tv_pay_channel);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvPayTime = root.findViewById(R.id.tv_pay_time);
        ivRefund = root.findViewById(R.id.iv_refund);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBoughtOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bought_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBoughtOrderBinding bind(View root) {
        return new ItemBoughtOrderBinding(root);
    }
}
