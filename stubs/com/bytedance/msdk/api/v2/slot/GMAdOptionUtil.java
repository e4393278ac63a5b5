// Stand-in for the GroMore ad SDK (not served): per-network slot options, which the stand-in ignores.
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

public final class GMAdOptionUtil {
    public static BaiduOption.Builder getGMAdSlotBaiduOption() {
        return new BaiduOption.Builder();
    }

    public static GDTOption.Builder getGMAdSlotGDTOption() {
        return new GDTOption.Builder();
    }

    public static AdmobOptions getAdmobNativeAdOptions() {
        return new AdmobOptions();
    }

    /**
     * These builders drop every setting and build empty options, unlike the real ones.
     */
    public static class BaiduOption {
        public static class Builder {
            public Builder setUseRewardCountdown(boolean use) { return this; }
            public BaiduOption build() { return new BaiduOption(); }
        }
    }

    public static class GDTOption {
        public static class Builder {
            public Builder setGDTEnableUserControl(boolean enable) { return this; }
            public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) { return this; }
            public GDTOption build() { return new GDTOption(); }
        }
    }

    public static class AdmobOptions {
    }
}
