/*
 * Sets up the task manager, ads, WeChat login and named task actions, and keeps one static flag,
 * signVerified, that two network checks can only clear. init2 does nothing unless the stored
 * "isGenuine" preference is true. Otherwise it sets the flag to true, stores the host, and queues
 * checkAll on the IO runner. It then initializes Manager with ad code ids, a loading dialog and a
 * login bridge, and registers actions and string providers by name. checkUserSign and
 * checkVersionConfig each AND their result into the flag, so it ends true only if it started true
 * and neither check cleared it.
 */
package app;

import app.analytics.EventTracker;

import ads.TTAdLoader;

import ui.permission.LoadingDialog;

import app.status.LoginListener2;

import app.picture.Logger;

import app.reward.AppCodeProvider;
import app.reward.DeviceIdProvider;
import app.reward.DirectGoldAction;
import app.reward.GlobRewardAction;
import app.reward.InterstitialAdAction;
import app.reward.OpenChangeAction;
import app.reward.PermissionProvider;
import app.reward.RewardAdAction;
import app.reward.UuidProvider;

import app.picture.PreferenceStore;

import api.ApiClient;

import app.model.AdConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.jszy.camera.task.api.model.QueryConfigReq;
import com.jszy.camera.task.api.model.QueryConfigRes;
import com.jszy.camera.task.api.model.QueryUserSignReq;
import com.jxzy.task.Manager;
import com.jxzy.task.TaskListener;
import com.jxzy.task.api.models.Login;
import com.tortazo.listener.LoginListener;
import com.tortazo.login.ILogin;
import com.tortazo.model.User;
import com.tortazo.utils.WeiXinUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInit {


    /**
     * Base address, assigned only by init2 after the "isGenuine" check passes and also handed to
     * Manager.setHost; it stays empty if init2 returns early.
     */
    public static String host = "";

    /**
     * checkAll is sent through here because both checks make blocking execute() calls.
     */
    public static void runOnIo(Runnable runnable) {
        Manager.getInstance().runIo(runnable);
    }

    /**
     * 检查所有
     */
    public static void checkAll() {
        // Both checks only AND into the flag, so the outcome does not depend on their order; it is
        // true only if neither check clears it.
        checkUserSign();
        checkVersionConfig();
    }

    /**
     * Starts false, is set true by init2, and can then only be cleared by the checks running on
     * the IO thread.
     */
    public static boolean signVerified = false;

    public static void setSignVerified(boolean signVerified) {
        AppInit.signVerified = signVerified;
    }

    public static boolean isSignVerified() {
        return signVerified;
    }

    /**
     * 检查用户签名
     */
    public static void checkUserSign() {
        try {
            // The synchronous response body is cast to String; a null body makes the comparison
            // below false and clears the flag.
            String body = (String) ApiClient.service.queryUserSign(new QueryUserSignReq()).execute().body();
            // The flag survives only if it was already true and the body is exactly "0"; a body of
            // "1" clears it.
            setSignVerified(isSignVerified() &&  "0".equals(body));
        } catch (IOException e) {
            e.printStackTrace();
            Logger.INSTANCE.error(e.getMessage());
        }
    }

    public static void init2(Context context, long start, String appId,String host) {
        // If the preference is not true, none of the setup below runs, so host stays empty and the
        // flag stays false.
        if (!PreferenceStore.getInstance().getBoolean("isGenuine")) {
            return;
        }
        // The flag is set true before the checks are queued, which gives them a starting value to
        // AND into.
        setSignVerified( true);
        AppInit.host = host;
        Manager.getInstance().registerStatistics(EventTracker.INSTANCE::trackEvent);
        // The same WeChat app id serves login and, through WXPayEntryActivity, payment.
        PreferenceStore.getInstance().putString("wx_app_id", "WX_APP_ID");
        WeiXinUtil.init(context, "WX_APP_ID");
        Manager.setHost(host);
        // The checks run asynchronously, so Manager.init below does not wait for their result.
        runOnIo(AppInit::checkAll);
        Manager.getInstance().init(context, new TTAdLoader() {
            @Override
            public String feedCodeId(int width) {
                return AdConfig.INSTANCE.getFeedCodeId();
            }

            @Override
            public String rewardCodeId(int width) {
                return AdConfig.INSTANCE.getRewardCodeId();
            }
        }, start, new TaskListener() {
            @Override
            public Dialog loadDialog(Activity activity) {
                return new LoadingDialog(activity);
            }

            @Override
            public void loginIn(int type, LoginListener2 listener) {
                // With no foreground activity the method returns without calling the listener, so
                // it gets neither success nor error.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null){
                    return;
                }
                new ILogin.Builder()
                        .setActivity(topActivity)
                        .setType(16)
                        .setListener(new LoginListener() {
                            @Override
                            public void onLoginSucceed(User user) {
                                // Only the code from the login result is passed on to the task
                                // listener.
                                Login login = new Login();
                                login.code = user.code;
                                listener.onLoginSuccess(login);
                            }

                            @Override
                            public void onLoginFailure() {
                                listener.onLoginError("登录失败");
                            }
                        })
                        .build()
                        .login();
            }
        }, appId, "052");
        // The task page runs these by name.
        Manager manager = Manager.getInstance();
        manager.registerAction("GlobReward", new GlobRewardAction());
        manager.registerAction("RewardAd", new RewardAdAction());
        manager.registerAction("InterstitialAd", new InterstitialAdAction());
        manager.registerAction("DirectGold", new DirectGoldAction());
        manager.registerAction("OpenChange", new OpenChangeAction());
        manager.registerStringProvider("AppCode", new AppCodeProvider());
        manager.registerStringProvider("DeviceId", new DeviceIdProvider());
        manager.registerStringProvider("Uuid", new UuidProvider());
        manager.registerStringProvider("Permission", new PermissionProvider());
    }


    public static void checkVersionConfig() {
        try {

            QueryConfigReq req = new QueryConfigReq();
            QueryConfigRes body = (QueryConfigRes) ApiClient.service.queryConfig(req).execute().body();
            // A null config body leaves the flag unchanged, while a null body in checkUserSign
            // clears it.
            if (body != null) {
                // optString returns an empty string when the key is absent, so a missing key
                // clears the flag; invalid JSON throws and leaves it unchanged.
                String config = new JSONObject(body.profileValue).optString( "V1.0.5");
                // For example, a profile value of {"V1.0.5":"1"} keeps the flag, and "0" clears
                // it.
                setSignVerified(isSignVerified() && config.equals("1"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            Logger.INSTANCE.error(e.getMessage());
        }
    }
}
