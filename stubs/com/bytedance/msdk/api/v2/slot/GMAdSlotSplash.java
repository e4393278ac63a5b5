// Stand-in for the GroMore ad SDK (not served): a Splash ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public final String userId;

    GMAdSlotSplash(String userId) {
        this.userId = userId;
    }

    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(userId);
        }
    }
}
