// Stand-in for the GroMore mediation ad SDK (not served). Its configuration counts as loaded, so
// loads start at once. Whether an ad fills is the setting -Dads.fill (true by default): a filled
// ad loads on the main looper, shows, rewards and closes; an unfilled one fails to load.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class GMMediationAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static GMConfigUserInfoForSegment userInfo;

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        MAIN.post(callback::configLoad);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
    }

    public static GMConfigUserInfoForSegment getUserInfoForSegment() {
        return userInfo;
    }

    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallel, int repeat) {
    }

    /** Whether ads fill, from -Dads.fill. */
    public static boolean fills() {
        return Boolean.parseBoolean(System.getProperty("ads.fill", "true"));
    }

    /** Runs on the main looper after the current message, as the SDK's callbacks do. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
