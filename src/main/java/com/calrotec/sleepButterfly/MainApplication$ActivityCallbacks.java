package com.calrotec.sleepButterfly;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Registered once in MainApplication.onCreate and applied to every activity in the process.
 */
public final class MainApplication$ActivityCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    
    public MainApplication$ActivityCallbacks() {
        super();
    }
    
    /**
     * Runs before the activity's onCreate, so the font scale is fixed before any view is inflated;
     * onActivityPreCreated is only dispatched from API 29 on.
     */
    @java.lang.Override
    public void onActivityPreCreated(@org.jetbrains.annotations.NotNull
    android.app.Activity activity, @org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
        // keep the layout independent of the system font size
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0F;
        // Changes the shared Resources configuration, so the scale stays at 1.0 even if the user
        // changes the system font size later.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    
    @java.lang.Override
    public void onActivityStarted(@org.jetbrains.annotations.NotNull
    android.app.Activity activity) {
    }
    
    @java.lang.Override
    public void onActivityResumed(@org.jetbrains.annotations.NotNull
    android.app.Activity activity) {
    }
    
    @java.lang.Override
    public void onActivityPaused(@org.jetbrains.annotations.NotNull
    android.app.Activity activity) {
    }
    
    @java.lang.Override
    public void onActivityStopped(@org.jetbrains.annotations.NotNull
    android.app.Activity activity) {
    }
    
    @java.lang.Override
    public void onActivityCreated(@org.jetbrains.annotations.NotNull
    android.app.Activity activity, @org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
    }
    
    @java.lang.Override
    public void onActivitySaveInstanceState(@org.jetbrains.annotations.NotNull
    android.app.Activity activity, @org.jetbrains.annotations.NotNull
    android.os.Bundle outState) {
    }
    
    @java.lang.Override
    public void onActivityDestroyed(@org.jetbrains.annotations.NotNull
    android.app.Activity activity) {
    }
}
