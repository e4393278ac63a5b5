/*
 * Supplies device details. getInstance lazily creates one shared DeviceInfo whose id getters
 * return fixed strings, while the static helpers read the current locale and classify the active
 * network. Both static helpers catch failures and fall back to an empty locale or to
 * NetworkType.NONE.
 */
package app.pay;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.NetworkInfo;

import android.net.ConnectivityManager;

public class DeviceInfo {
    // 单例实例
    public static DeviceInfo instance = null;
    
    public DeviceInfo(Context context) {
    }

    // 获取单例实例
    public static DeviceInfo getInstance(Context context) {
        // Created only on the first call; later calls return the same object whatever context they
        // pass.
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }
    
    // 获取设备唯一识别码，这里返回一个固定的值
    public String getDeviceId() {
        return "000000000000000";
    }
    
    // 获取IMEI码，这里返回一个固定的值
    public String getImei() {
        return "000000000000000";
    }
    
    // 获取订阅者ID，这里返回一个固定的空字符串
    public String getSubscriberId() {
        return "";
    }

    // 获取设备当前的语言区域设置
    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }

        String locale = "";

        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // Locale.toString joins language and country with an underscore, for example en_US;
            // any exception leaves the empty default in place.
            locale = configuration.locale.toString();
        } catch (Throwable e) {
        }

        return locale;
    }
    
    // 获取设备当前的网络类型
    public static NetworkType getNetworkType(Context context) {
        // Only mobile and Wi-Fi connections are classified. Other connection types, no active
        // network, a null context or a missing service all end in NONE, through the final return
        // or the catch.
        try {
            // 获取活动网络信息
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            
            // 如果网络连接存在且为移动网络
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 根据子类型返回网络类型
                return NetworkType.fromSubtype(networkInfo.getSubtype());
            }
            
            // 如果网络连接为WiFi
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // 返回WiFi网络类型
                return NetworkType.WIFI;
            }
            
            // 如果没有网络连接
            return NetworkType.NONE;
        } catch (Exception e) {
            // 发生异常时返回无网络类型
            return NetworkType.NONE;
        }
    }
}
