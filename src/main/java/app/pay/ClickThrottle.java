/*
 * Rate-limits an action across the process: isThrottled lets one call through per 3000 ms of
 * elapsed realtime and returns true for the rest.
 */
package app.pay;

import android.os.SystemClock;

public class ClickThrottle {
    public static long lastClickTime = -1L;

    // 判断在最近3000毫秒内是否已经触发过操作，如果是则返回true，否则更新最后触发时间并返回false
    public static synchronized boolean isThrottled() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= 3000) {
            lastClickTime = currentTime;
            return false;
        }

        return true;
    }
}
