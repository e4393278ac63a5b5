// Stand-in for the GroMore ad SDK (not served): a InterstitialFull ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public final String userId;

    GMAdSlotInterstitialFull(String userId) {
        this.userId = userId;
    }

    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(userId);
        }
    }
}
