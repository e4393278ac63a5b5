// Stand-in for the CSJ (Pangle) ad SDK (not served). Ads fill unless -Dads.fill=false; a load
// answers on the main looper, and a shown ad reports shown, rewarded and closed in turn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTAdSdk {
    public interface TTAdManager {
        TTAdNative createAdNative(Activity activity);
    }

    public static TTAdManager getAdManager() {
        return TTAdNative::new;
    }
}
