// Stand-in for the GroMore ad SDK (not served): the setters shared by the ad slot builders.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class GMAdSlotBuilder<B extends GMAdSlotBuilder<B>> {
    protected String userId;

    /**
     * Every setter except setUserID ignores its argument and returns the builder, so slots carry
     * only the user id, unlike the real builders.
     */
    public B setImageAdSize(int width, int height) { return (B) this; }
    public B setVolume(float volume) { return (B) this; }
    public B setTimeOut(int millis) { return (B) this; }
    public B setSplashButtonType(int type) { return (B) this; }
    public B setDownloadType(int type) { return (B) this; }
    public B setForceLoadBottom(boolean force) { return (B) this; }
    public B setSplashShakeButton(boolean shake) { return (B) this; }
    public B setBidNotify(boolean notify) { return (B) this; }
    public B setOrientation(int orientation) { return (B) this; }
    public B setMuted(boolean muted) { return (B) this; }
    public B setCustomData(Map<String, String> data) { return (B) this; }
    public B setRewardName(String name) { return (B) this; }
    public B setRewardAmount(int amount) { return (B) this; }
    public B setUseSurfaceView(boolean use) { return (B) this; }
    public B setAdCount(int count) { return (B) this; }
    public B setGMAdSlotBaiduOption(GMAdOptionUtil.BaiduOption option) { return (B) this; }
    public B setGMAdSlotGDTOption(GMAdOptionUtil.GDTOption option) { return (B) this; }
    public B setAdmobNativeAdOptions(GMAdOptionUtil.AdmobOptions options) { return (B) this; }

    public B setUserID(String userId) {
        this.userId = userId;
        return (B) this;
    }
}
