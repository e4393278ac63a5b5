// Stand-in for the sign-in SDK (not served): keeps the WeChat app id it is given.
package com.tortazo.utils;

import android.content.Context;

public final class WeiXinUtil {
    private static String appId;

    public static void init(Context context, String wechatAppId) {
        appId = wechatAppId;
    }

}
