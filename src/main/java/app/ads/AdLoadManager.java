/*
 * Wraps another AdLoader so that every load and display callback reaches the caller on the main
 * thread. load posts the request to the main Handler, where startLoad hands the inner loader a
 * LoadingCallback; a load with no size also gets a loading dialog, dismissed once the inner loader
 * reports success or error. A loaded ad is wrapped in AdWrapper, whose show wraps the caller's
 * listener in RewardWrapper, so reward, success, error and close events are posted back to the
 * main thread. A successful show may also send a report keyed by ad type through the messages
 * table.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jxzy.task.Manager;
import com.jxzy.task.ui.activities.FistActivity;
import com.jxzy.task.ui.activities.RedPacketActivity;

import app.task.StringTable;

import adapi.AdCallback;
import adapi.AdDisplay;
import adapi.AdLoader;
import adapi.ShowCallback;

import java.util.HashMap;
import java.util.Map;

// 广告加载管理器
public class AdLoadManager implements AdLoader {

    // 主线程处理器
    public Handler handler = new Handler(Looper.getMainLooper());
    // 实际广告加载器
    public AdLoader loader;
    // 按广告类型索引的字符串表
    public static SparseArray<String> messages = new SparseArray<>();

    static {
        // 初始化广告类型对应的字符串
        messages.put(0, StringTable.decryptBase64(""));
        // Keys run 0 to 7, 9 and 12 to 19; for any other adType, messages.get returns null, so
        // onSuccess sends no report.
        messages.put(1, StringTable.decryptBase64(""));
        messages.put(2, StringTable.decryptBase64(""));
        messages.put(3, StringTable.decryptBase64(""));
        messages.put(4, StringTable.decryptBase64(""));
        messages.put(5, "");
        messages.put(6, "");
        messages.put(7, "");
        messages.put(9, StringTable.decryptBase64(""));
        messages.put(12, "");
        messages.put(13, "");
        messages.put(14, "");
        messages.put(15, "");
        messages.put(17, "");
        messages.put(18, "");
        messages.put(16, "");
        messages.put(19, "");
    }

    // 构造函数
    public AdLoadManager(AdLoader loader) {
        // The wrapped loader does the actual loading; it must be non-null because startLoad calls
        // it without a check.
        this.loader = loader;
    }

    @Override
    public void load(AdCallback callback, int adType, Size size, Activity activity) {
        // Moves the work onto the main looper, so the LoadingCallback and its dialog are created
        // on the UI thread even when load is called from a worker thread.
        handler.post(() -> {
            startLoad(callback, activity, size, adType);
        });
    }

    // 私有加载方法
    private void startLoad(AdCallback callback, Activity activity, Size size, int adType) {
        // A null size is what turns the loading dialog on. For example, with size null,
        // LoadingCallback.showDialog is true, AdWrapper.showDialog is false and
        // RewardWrapper.fromCache is false.
        loader.load(new LoadingCallback(callback, activity, size == null, adType), adType, size, activity);
    }

    // 供内部类取得主线程处理器
    public static Handler getHandler(AdLoadManager manager) {
        return manager.handler;
    }

    // 广告包装器
    public class AdWrapper implements AdDisplay {

        public AdDisplay result;
        public Activity activity;
        /**
         * Holds the negation of LoadingCallback.showDialog, so it is true exactly when the load
         * had a size; it is passed on to RewardWrapper as fromCache.
         */
        public boolean showDialog;
        public int adType;

        // 广告包装器构造函数
        public AdWrapper(AdDisplay result, Activity activity, boolean showDialog, int adType) {
            this.result = result;
            this.activity = activity;
            this.showDialog = showDialog;
            this.adType = adType;
        }

        @Override
        public void show(ViewGroup adArea, ShowCallback listener) {
            // Passes this wrapper, not the inner result, as the AdDisplay, so RewardWrapper reads
            // id and eCPM through the delegating methods below.
            result.show(adArea, new RewardWrapper(listener, this, activity, showDialog, adType));
        }

        @Override
        public String getEcpm() {
            return result.getEcpm();
        }

        @Override
        public String id() {
            return result.id();
        }

    }

    // 奖励监听包装器
    public class RewardWrapper implements ShowCallback {

        /**
         * Becomes null once a close has been dispatched; every dispatch method checks it before
         * calling.
         */
        public ShowCallback callback;
        public AdDisplay result;
        public Activity activity;
        public boolean fromCache;
        public int adType;

        // 奖励包装器构造函数
        public RewardWrapper(ShowCallback callback, AdDisplay result, Activity activity, boolean fromCache, int adType) {
            this.callback = callback;
            this.result = result;
            this.activity = activity;
            this.fromCache = fromCache;
            this.adType = adType;
        }

        @Override
        public void onClose() {
            // Each event is re-posted to the main thread, so listener methods run on the UI thread
            // in the order they were posted.
            getHandler(AdLoadManager.this).post(this::dispatchClose);
        }

        @Override
        public void onError(String reason) {
            getHandler(AdLoadManager.this).post(() -> dispatchError(reason));
        }

        @Override
        public void onSuccess() {
            // The listener's onSuccess is only queued; the report below runs at once on the
            // calling thread.
            getHandler(AdLoadManager.this).post(this::dispatchSuccess);
            String message = messages.get(adType);
            // Only ad types with a non-empty table entry are reported; a missing key yields null,
            // which TextUtils.isEmpty treats as empty.
            if (!TextUtils.isEmpty(message)) {
                Map<String, String> params = new HashMap<>();
                params.put("", result.id());
                params.put("", fromCache ? "" : "");
                // Records whether the ad was shown inside FistActivity or RedPacketActivity.
                params.put("", activity instanceof FistActivity || activity instanceof RedPacketActivity ? StringTable.decryptBase64("") : "");
                params.put("", result.getEcpm());
                params.put("", message);
                Manager.getInstance().post("", params);
            }
        }

        @Override
        public void onReward(float money) {
            getHandler(AdLoadManager.this).post(() -> dispatchReward(money));
        }

        private void dispatchReward(float money) {
            if (callback == null) {
                return;
            }
            callback.onReward(money);
        }

        private void dispatchSuccess() {
            if (callback == null) {
                return;
            }
            callback.onSuccess();
        }

        private void dispatchError(String reason) {
            if (callback == null) {
                return;
            }
            callback.onError(reason);
        }

        private void dispatchClose() {
            if (callback == null) {
                return;
            }
            callback.onClose();
            // Cleared after the first close, so a duplicate onClose, or a reward or error queued
            // behind it, never reaches the listener.
            callback = null;
        }

    }

    // 加载回调包装器
    public class LoadingCallback implements AdCallback {

        public AdCallback delegate;
        public Dialog dialog;
        public Activity activity;
        /**
         * True when the load request had no size; it decides whether a loading dialog is built.
         */
        public boolean showDialog;
        public int requestType;

        // 加载回调构造函数
        public LoadingCallback(AdCallback delegate, Activity activity, boolean showDialog, int requestType) {
            this.delegate = delegate;
            this.activity = activity;
            this.showDialog = showDialog;
            this.requestType = requestType;
            if (showDialog) {
                // Built here, on the main thread because startLoad runs from a posted task. It is
                // shown only in a later posted task, which checks the activity's state at that
                // moment.
                dialog = Manager.getInstance().loadingDialog(activity);
                getHandler(AdLoadManager.this).post(() -> showIfAlive(activity));
            }
        }

        @Override
        public void onError(String reason) {
            getHandler(AdLoadManager.this).post(() -> handleError(reason));
        }

        @Override
        public void onSuccess(AdDisplay result) {
            getHandler(AdLoadManager.this).post(() -> handleSuccess(result));
        }

        // 处理加载成功
        private void handleSuccess(AdDisplay result) {
            // The caller receives the wrapped display flagged with !showDialog, and the dialog is
            // dismissed only after the delegate has run.
            delegate.onSuccess(new AdWrapper(result, activity, !showDialog, requestType));
            // Null when no dialog was requested, that is, when the load had a size.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        // 处理加载错误
        private void handleError(String reason) {
            // Mirrors the success path: the delegate is called first, then the dialog is
            // dismissed.
            delegate.onError(reason);
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        // 显示加载对话框
        private void showIfAlive(Activity activity) {
            // Keeps the dialog off an activity that is already closing; the dialog field stays
            // set, so handleSuccess or handleError still calls dismiss on it.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }

    }
}
