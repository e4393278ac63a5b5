/*
 * Sets up the app process: onCreate configures a server builder, stores the singleton, loads a
 * native library and registers two observers. ApplicationObserver counts foreground starts and
 * records the time of each background stop, and on a later start after 15 s or more away it
 * relaunches SplashActivity over the top activity. ActivityCallbacks pins the font scale of every
 * activity before it is created. The start count and stop time are the state that onStart and
 * onStop share.
 */
package com.calrotec.sleepButterfly;

import app.server.ServerUrlConfig;
import app.server.ServerConfigBuilder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import app.picture.PreferenceStore;

import com.calrotec.sleepButterfly.activity.SplashActivity;
import com.calrotec.common.CommonApplication;
import com.blankj.utilcode.util.ActivityUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainApplication extends CommonApplication {
    public final String tag = "MainApplication";
    /**
     * Stays 0 until the first onStop, so on the first start the elapsed time is the whole epoch
     * time; the startCount check keeps that from showing the splash.
     */
    public long lastStopTime = 0L;
    /**
     * Counts process-level starts since launch; starts skipped by the early return are not
     * counted.
     */
    public int startCount = 0;
    /**
     * Null until onCreate runs, and set only after super.onCreate and initAnalytics, so code
     * running inside those gets null from getInstance.
     */
    public static Application instance;
    public static final AppAccessor accessor = new AppAccessor();
    
    public MainApplication() {
        super();
    }
    
    private final void initAnalytics() {
        ServerConfigBuilder builder = new ServerConfigBuilder();
        // The builder is handed to setAppConfig before its debug, URL, name and build-type values
        // are set on the next line.
        setAppConfig(builder);
        builder.withDebug(false).withServerUrlConfig(new ServerUrlConfig(false)).withAppName("sleepButterfly").withBuildType("release");
    }
    
    public final long getLastStopTime() {
        return lastStopTime;
    }
    
    public final int getStartCount() {
        return startCount;
    }
    
    public final void setStartCount(int startCount) {
        this.startCount = startCount;
    }
    
    public final void setLastStopTime(long lastStopTime) {
        this.lastStopTime = lastStopTime;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        initAnalytics();
        instance = this;
        System.loadLibrary("msaoaidsec");
        // Observes the whole process rather than single activities, so moving between the app's
        // own screens does not fire onStart or onStop.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }
    
    public static final Application getInstance() {
        return instance;
    }
    
    public static final class AppAccessor {
        
        public AppAccessor() {
            super();
        }
        
        public final Application getContext() {
            return MainApplication.getInstance();
        }
    }
    
    public final class ApplicationObserver implements DefaultLifecycleObserver {
        
        public ApplicationObserver() {
            super();
        }
        
        @Override
        public void onStart(@NotNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
            // When isGenuine is true and is_not_new_people is false, this returns before the
            // counter moves, so such starts never count toward the splash check.
            if (PreferenceStore.getInstance().getBoolean("isGenuine") && !PreferenceStore.getInstance().getBoolean("is_not_new_people")) {
                return;
            }
            MainApplication application = MainApplication.this;
            application.setStartCount(application.getStartCount() + 1);
            // Example: a stop at time T and a start at T+20000 ms with a count of 2 gives elapsed
            // 20000, which passes the 15000 test; a return at T+9000 does not.
            long elapsed = System.currentTimeMillis() - MainApplication.this.getLastStopTime();
            // show the splash again when the app comes back after at least 15 s in the background
            if (MainApplication.this.getStartCount() > 1 && elapsed >= 15000L) {
                Activity activity = ActivityUtils.getTopActivity();
                // No splash when there is no top activity or the splash is already on top;
                // CLEAR_TOP with SINGLE_TOP reuses a splash already in the task instead of
                // stacking a new one.
                if (activity != null && !(activity instanceof SplashActivity)) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.putExtra("launch_type", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        }
        
        @Override
        public void onStop(@NotNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
            // Written on every move to the background, so elapsed is always measured from the
            // latest stop.
            MainApplication.this.setLastStopTime(System.currentTimeMillis());
        }
    }

    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        public ActivityCallbacks() {
            super();
        }

        @Override
        public void onActivityPreCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
            Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
            // keep the layout independent of the system font size
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            // Done in the pre-create hook so layouts inflated in the activity's onCreate already
            // see a scale of 1.0.
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NotNull Activity activity) {
        }

        @Override
        public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
        }
    }
}
