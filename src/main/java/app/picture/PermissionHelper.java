/*
 * Obtains both external storage permissions before running a granted callback.
 * requestStoragePermission runs the callback at once when both are held. Otherwise it shows a
 * confirmation dialog on the UI thread: its agree button leads through requestStorage to a
 * PermissionX request, and its cancel button finishes the activity. The callback runs only if
 * every requested permission is granted, and a denial invokes nothing; permissions that
 * PermissionX forwards to settings get an explanatory dialog.
 */
package app.picture;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calrotec.common.R;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ForwardScope;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ui.permission.ConfirmDialog;
import ui.permission.PermissionDialog;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * Listener for the confirmation dialog; it holds the activity and the callback so the agree
     * path can start the real request.
     */
    public static final class PermissionCallback implements ConfirmDialog.ConfirmListener {
        public final FragmentActivity activity;
        public final Function0<Unit> granted;

        public PermissionCallback(FragmentActivity fragmentActivity, Function0<Unit> granted) {
            this.activity = fragmentActivity;
            this.granted = granted;
        }

        @Override
        public void onAgree() {
            PermissionHelper.requestStorage(PermissionHelper.INSTANCE, this.activity, this.granted);
        }

        @Override
        public void cancel() {
            // Declining closes the calling activity rather than continuing without storage access.
            this.activity.finish();
        }
    }

    public final void requestStoragePermission(FragmentActivity fragmentActivity, Function0<Unit> granted) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(granted, "granted");
        // Both write and read must already be granted; if either one is missing, the whole
        // dialog-and-request flow starts.
        if (PermissionX.isGranted(fragmentActivity, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionX.isGranted(fragmentActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
            granted.invoke();
        } else {
            // The dialog is added by a fragment transaction, so the work is posted to the UI
            // thread in case this method is called from another thread.
            fragmentActivity.runOnUiThread(() -> showPermissionDialog(fragmentActivity, granted));
        }
    }

    public final void requestPermissions(FragmentActivity fragmentActivity, Function0<Unit> granted) {
        ArrayList list = CollectionsKt.arrayListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"});
        // PermissionX calls onForwardToSettings for denied permissions that must be granted from
        // system settings, and request delivers the final result.
        PermissionX.init(fragmentActivity).permissions(list).onForwardToSettings((forwardScope, deniedList) -> onPermissionDenied(fragmentActivity, forwardScope, deniedList))
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(granted, allGranted, grantedList, deniedList));
    }

    public static final void onPermissionDenied(FragmentActivity fragmentActivity, ForwardScope forwardScope, List deniedList) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
        Intrinsics.checkNotNullParameter(forwardScope, "scope");
        Intrinsics.checkNotNullParameter(deniedList, "deniedList");
        String string = fragmentActivity.getString(R.string.permission_store_self);
        Intrinsics.checkNotNullExpressionValue(string, "fragmentActivity.getStri…ng.permission_store_self)");
        // PermissionDialog receives the explanation string and the list of denied permissions.
        forwardScope.showForwardToSettingsDialog(new PermissionDialog(string, deniedList));
    }

    public static final void onPermissionResult(Function0 granted, boolean allGranted, List grantedList, List deniedList) {
        Intrinsics.checkNotNullParameter(granted, "$granted");
        Intrinsics.checkNotNullParameter(grantedList, "grantedList");
        Intrinsics.checkNotNullParameter(deniedList, "deniedList");
        // A partial grant counts as a refusal, and the callback is not called.
        if (allGranted) {
            granted.invoke();
        }
    }

    public static final void showPermissionDialog(FragmentActivity fragmentActivity, Function0 granted) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
        Intrinsics.checkNotNullParameter(granted, "$granted");
        try {
            FragmentTransaction beginTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentActivity.support…anager.beginTransaction()");
            String string = fragmentActivity.getString(R.string.permission_store);
            Intrinsics.checkNotNullExpressionValue(string, "fragmentActivity.getStri….string.permission_store)");
            beginTransaction.add(new ConfirmDialog(string, new PermissionCallback(fragmentActivity, granted)), "PermissionDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw; any exception here is only logged.
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.INSTANCE.error(e.getMessage());
        }
    }

    /**
     * Static entry that PermissionCallback.onAgree uses to reach the instance method.
     */
    public static final void requestStorage(PermissionHelper permissionHelper, FragmentActivity fragmentActivity, Function0 granted) {
        permissionHelper.requestPermissions(fragmentActivity, granted);
    }
}
