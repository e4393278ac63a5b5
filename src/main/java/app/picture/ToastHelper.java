/*
 * Shows short messages either as a system toast or as a custom toast built from a data-binding
 * layout. show picks the mode, showGenuineToast chooses between two top-aligned layouts based on a
 * stored preference, and showCustomToast uses a centred layout. A Handler cancels each custom
 * toast after 2000 or 3000 ms, and all views are inflated from the application context.
 */
package app.picture;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;
import android.view.Gravity;

import com.calrotec.common.CommonApplication;
import com.blankj.utilcode.util.ToastUtils;

import databinding.ToastCenterBinding;
import databinding.ToastGenuineBinding;
import databinding.ToastPlainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    /**
     * Mode values that show accepts; any other value shows nothing.
     */
    public static final int MODE_CUSTOM = 1;
    public static final int MODE_SYSTEM = 0;

    public final void showCustomToast(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastCenterBinding binding = ToastCenterBinding.inflate(LayoutInflater.from(CommonApplication.Companion.getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
        // The Handler created below binds to the calling thread's Looper, so this method must run
        // on a thread that has one, usually the main thread.
        final Toast toast = new Toast(CommonApplication.Companion.getContext());
        // Centred; the toasts below sit at the top.
        toast.setGravity(Gravity.CENTER, 0, 0);
        binding.tvMessage.setText(message);
        toast.setView(binding.getRoot());
        toast.show();
        // Cancelled after 3 seconds, whatever the toast's own duration is.
        new Handler().postDelayed(() -> cancelCustomToast(toast), 3000);
    }

    /**
     * Targets for the delayed cancels; each one cancels the toast it is given.
     */
    public static final void cancelCustomToast(Toast toast) {
        Intrinsics.checkNotNullParameter(toast, "$toast");
        toast.cancel();
    }

    public static final void cancelToast(Toast toast) {
        Intrinsics.checkNotNullParameter(toast, "$toast");
        toast.cancel();
    }

    public static final void cancelGenuineToast(Toast toast) {
        Intrinsics.checkNotNullParameter(toast, "$toast");
        toast.cancel();
    }

    public final void show(String message, Integer mode) {
        // Null and empty messages are ignored before any mode is considered.
        if (!TextUtils.isEmpty(message)) {
            // A null mode means the custom path, so show("Done", null) ends in showGenuineToast.
            int intValue = mode != null ? mode : MODE_CUSTOM;
            if (intValue == MODE_SYSTEM) {
                ToastUtils.showShort(message);
            } else if (intValue == MODE_CUSTOM) {
                showGenuineToast(message == null ? "" : message);
            }
        }
    }

    public final void showGenuineToast(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The isGenuine flag from PreferenceStore selects the genuine layout when true and the
        // plain one otherwise; both sit at the top and are cancelled after 2 seconds.
        if (PreferenceStore.getInstance().getBoolean("isGenuine")) {
            ToastGenuineBinding binding = ToastGenuineBinding.inflate(LayoutInflater.from(CommonApplication.Companion.getContext()), null, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
            final Toast toast = new Toast(CommonApplication.Companion.getContext());
            toast.setGravity(Gravity.TOP, 0, 0);
            binding.tvMessage.setText(message);
            toast.setView(binding.getRoot());
            toast.show();
            new Handler().postDelayed(() -> cancelGenuineToast(toast), 2000);
            // Returning here keeps the plain toast from also showing.
            return;
        }
        ToastPlainBinding plainBinding = ToastPlainBinding.inflate(LayoutInflater.from(CommonApplication.Companion.getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(plainBinding, "inflate(\n               …      false\n            )");
        final Toast toast2 = new Toast(CommonApplication.Companion.getContext());
        toast2.setGravity(Gravity.TOP, 0, 0);
        plainBinding.tvMessage.setText(message);
        toast2.setView(plainBinding.getRoot());
        toast2.show();
        new Handler().postDelayed(() -> cancelToast(toast2), 2000);
    }
}
