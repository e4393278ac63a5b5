// Stand-in for the task SDK (not served), a small working replacement: it holds what the app
// hands it at init (ad loader, listener, user, device, app code, statistics, actions), runs work
// on its IO thread once initialised, and runs the app's actions by name when its page asks.
package com.jxzy.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapi.AdLoader;
import app.reward.Action;
import app.reward.StringProvider;

public class Manager {
    public interface Statistics {
        void onEvent(String name, Map<String, String> params);
    }

    private static final Manager INSTANCE = new Manager();
    private static String host = "";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, StringProvider> providers = new HashMap<>();
    private ExecutorService io;
    private Statistics statistics;
    private AdLoader loadAd;
    private TaskListener listener;
    private long uuid;
    private String deviceId = "";
    private String appCode = "";

    public static Manager getInstance() {
        return INSTANCE;
    }

    public static void setHost(String taskHost) {
        host = taskHost;
    }

    public static String getHost() {
        return host;
    }

    public void registerStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public void registerAction(String name, Action action) {
        actions.put(name, action);
    }

    public void registerStringProvider(String name, StringProvider provider) {
        providers.put(name, provider);
    }

    /** Work queued before init runs once init has given the SDK its user. */
    public synchronized void init(Context context, AdLoader loader, long uuid, TaskListener listener, String deviceId, String appCode) {
        this.loadAd = loader;
        this.uuid = uuid;
        this.listener = listener;
        this.deviceId = deviceId;
        this.appCode = appCode;
        if (io == null) {
            io = Executors.newSingleThreadExecutor();
            for (Runnable runnable : pending) {
                io.execute(runnable);
            }
            pending.clear();
        }
    }

    public synchronized void runIo(Runnable runnable) {
        if (io == null) {
            pending.add(runnable);
        } else {
            io.execute(runnable);
        }
    }

    public void runMain(Runnable runnable) {
        main.post(runnable);
    }

    public AdLoader getLoadAd() {
        return loadAd;
    }

    public TaskListener getListener() {
        return listener;
    }

    public long getUuid() {
        return uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void post(String name, Map<String, String> params) {
        if (statistics != null) {
            statistics.onEvent(name, params);
        }
    }

    public Dialog loadingDialog(Activity activity) {
        return listener.loadDialog(activity);
    }

    public Action registeredAction(String name) {
        return actions.get(name);
    }

    public StringProvider registeredProvider(String name) {
        return providers.get(name);
    }
}
