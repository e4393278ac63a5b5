/*
 * Shows a centered, untitled dialog fragment with a message and agree and cancel views, and
 * reports the user's choice to a listener. onCreateView prepares the window, inflates the layout
 * and wires both views to static click handlers. onStart then sizes the window to a share of the
 * screen width. An instance with a null listener closes itself as soon as it is created.
 */
package ui.permission;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.view.Gravity;
import android.graphics.Color;

import androidx.fragment.app.DialogFragment;

import com.calrotec.common.R;

public final class ConfirmDialog extends DialogFragment {
    /**
     * Message that bindViews places in the content text view.
     */
    public final String content;
    /**
     * Receives one callback per click, cancel or onAgree; onCreate dismisses any instance where
     * this is null.
     */
    public final ConfirmListener listener;

    public interface ConfirmListener {
        void cancel();

        void onAgree();
    }

    public ConfirmDialog(String str, ConfirmListener onClickListener) {
        this.content = str;
        this.listener = onClickListener;
    }

    /**
     * The system re-creates a showing dialog through this constructor, after a rotation or a
     * restore; such a dialog has no listener or content and closes itself in onCreate.
     */
    public ConfirmDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closing here, with state loss allowed, keeps a re-created copy without a listener from
        // showing buttons that have nothing to call.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Requests the dismissal first and then notifies the listener, so the callback runs after the
     * dialog is already closing; the view argument is not used.
     */
    public static final void onCancelClick(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismissAllowingStateLoss();
        confirmDialog.listener.cancel();
    }

    public static final void onAgreeClick(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismissAllowingStateLoss();
        confirmDialog.listener.onAgree();
    }

    public final void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);

        view.findViewById(R.id.tv_agree).setOnClickListener(v -> onAgreeClick(ConfirmDialog.this, v));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(ConfirmDialog.this, v));
    }

    /**
     * Centers the window, blocks closing by an outside touch and makes the background transparent;
     * it reads getDialog, so it needs the dialog to exist, as it does when called from
     * onCreateView.
     */
    public final void setupWindow() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // It must be requested before content is set, which is why onCreateView calls this before
        // inflating.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // Leaves only the layout's background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupWindow();
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = getActivity();
            Display display = null;
            WindowManager windowManager = activity != null ? activity.getWindowManager() : null;
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
            }
            if (display != null) {
                display.getMetrics(displayMetrics);
            }
            Window window = dialog.getWindow();
            // The width is 80 percent of the display width, truncated: a 1080-pixel display gives
            // 864 pixels, and the height follows the content.
            window.setLayout((int) (displayMetrics.widthPixels * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
