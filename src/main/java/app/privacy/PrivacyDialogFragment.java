/*
 * Shows the privacy tips text in a centered, non-cancelable dialog whose continue button only
 * reports consent once the checkbox is ticked. onCreateView first prepares the window, then
 * inflates the layout and wires it in initView, and onStart later sizes the shown window. The
 * agreed field is the shared state: the checkbox listener writes it and the continue handler reads
 * it. Both buttons dismiss the dialog before calling the matching callback method. Two clickable
 * spans in the text each open PrivacyActivity with a different first argument.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.view.Gravity;
import android.text.Spanned;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.picture.ToastHelper;

import com.calrotec.common.activity.PrivacyActivity;

import com.calrotec.common.R;

import kotlin.text.StringsKt;

/**
 * 用户协议与隐私声明
 */
public final class PrivacyDialogFragment extends DialogFragment {

    /**
     * 回调
     */
    public interface DialogCallback {
        /**
         * 点击了取消
         */
        void cancel();

        /**
         * 点击了确定
         */
        void onConfirm();
    }

    /**
     * The callback is stored as given, and both button handlers call it without a null check, so a
     * dialog that is shown needs a non-null callback.
     */
    public PrivacyDialogFragment(DialogCallback onClickListener) {
        super();
        this.callback = onClickListener;
    }

    /**
     * The system re-creates a showing dialog through this constructor, after a rotation or a
     * restore; such a dialog has no callback and closes itself in onCreate.
     */
    public PrivacyDialogFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            dismissAllowingStateLoss();
        }
    }

    public final DialogCallback getCallback() {
        return this.callback;
    }

    public final void initView(View view) {
        View yes = view.findViewById(R.id.tvContinue);
        yes.setOnClickListener((x) -> {
            // Clickability is dropped before the agreement check, so taps that land while the
            // dialog is dismissing cannot call onConfirm a second time; both branches share the
            // re-enable below.
            yes.setClickable(false);
            if (!isAgreed()) {
                ToastHelper.INSTANCE.show("您需要同意本隐私政策才能继续使用", null);
            } else {
                // Dismissing comes before onConfirm, so the callback runs with the dialog already
                // closing.
                this.dismiss();
                this.getCallback().onConfirm();
            }
            // 一秒后恢复可点击，防止重复点击
            yes.postDelayed(() -> yes.setClickable(true), 1000L);
        });
        View no = view.findViewById(R.id.tvClose);
        no.setOnClickListener((x) -> onCancelClick(this, x));
        CheckBox checkBox = view.findViewById(R.id.cbAgree);
        checkBox.setOnCheckedChangeListener((cb, isAgree) -> onAgreeChanged(yes, this, cb, isAgree));
        // The change listener only fires on later toggles, so the starting state is copied here;
        // the button background is not set until the first toggle.
        this.agreed = checkBox.isChecked();
        TextView textView = view.findViewById(R.id.computer_title);
        SpannableString spannableString = new SpannableString(this.getString(R.string.privacy_tips));
        // indexOf returns -1 when a character is missing, and setSpan then rejects the range, so
        // privacy_tips must contain 《, 》 and 策, with at least four characters before 策.
        int startText = StringsKt.indexOf(spannableString, "《", 0, false);
        // The +1 makes the exclusive end bound include the 》 itself: with 《 at 5 and 》 at 12, the
        // span covers 5 through 12.
        int endText = StringsKt.indexOf(spannableString, "》", 0, false) + 1;
        // Both bounds come from the first 策. If it sits at index 20, the span covers 16 through
        // 21, ending one character past it.
        int userStartText = StringsKt.indexOf(spannableString, "策", 0, false) - 4;
        int userEndText = StringsKt.indexOf(spannableString, "策", 0, false) + 2;

        // Opens PrivacyActivity with 0; updateDrawState recolors the linked text and removes the
        // default underline.
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FragmentActivity activity = PrivacyDialogFragment.this.requireActivity();
                PrivacyActivity.Companion.start(0, activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(PrivacyDialogFragment.this.getResources().getColor(R.color.color_FF2DC2C2));
                ds.setUnderlineText(false);
            }
        };
        // Same styling as the span above, but it starts PrivacyActivity with 1.
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FragmentActivity activity = PrivacyDialogFragment.this.requireActivity();
                PrivacyActivity.Companion.start(1, activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(PrivacyDialogFragment.this.getResources().getColor(R.color.color_FF2DC2C2));
                ds.setUnderlineText(false);
            }
        };

        // The text is not edited after this, so the inclusive and exclusive flags make no
        // difference to how either span behaves.
        spannableString.setSpan(privacyClickSpan, startText, endText, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agreementClickSpan, userStartText, userEndText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans. A
        // highlight color of 0 is fully transparent, which hides the press highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        textView.setText(spannableString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupWindow runs before inflation because Window.requestFeature must be called before
        // the dialog receives its content.
        this.setupWindow();
        View view = inflater.inflate(R.layout.dialog_privace_splash, container, false);
        this.initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is shown as a plain fragment rather than as a
        // dialog, and then no sizing happens.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            Activity activity = this.getActivity();
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        defaultDisplay.getMetrics(displaymetrics);
                    }
                }
            }

            Window window = dialog.getWindow();
            // Sized after super.onStart has shown the dialog: 80% of the screen width, with the
            // height wrapping content. A 1080 px display gives 864 px. If no metrics can be
            // read, widthPixels stays 0.
            window.setLayout((int) (displaymetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Centers the dialog, removes its title bar, turns off cancel on back and outside touch at the
     * Dialog level, and clears the window background so only the layout's own drawables show. It
     * is called from onCreateView, by which point DialogFragment has created the dialog.
     */
    public final void setupWindow() {
        Dialog dialog = this.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Set by the constructor and read through getCallback.
     */
    public DialogCallback callback;
    /**
     * True while the checkbox is ticked; written by onAgreeChanged and read by isAgreed.
     */
    public boolean agreed;

    /**
     * Closes the dialog and reports cancel whatever the checkbox state.
     */
    public static final void onCancelClick(PrivacyDialogFragment fragment, View view) {
        fragment.dismiss();
        fragment.getCallback().cancel();
    }

    /**
     * Records the new state and swaps the continue button background to match; requireContext
     * throws if the fragment is no longer attached.
     */
    public static final void onAgreeChanged(View yes, PrivacyDialogFragment dialog, CompoundButton cb, boolean isAgree) {
        if (isAgree) {
            dialog.agreed = true;
            yes.setBackground(ContextCompat.getDrawable(dialog.requireContext(),
                    R.drawable.drawable_agreen_yes));
        } else {
            dialog.agreed = false;
            yes.setBackground(ContextCompat.getDrawable(dialog.requireContext(),
                    R.drawable.drawable_agreen_no));
        }
    }

    private final boolean isAgreed() {
        return this.agreed;
    }
}
