// Stand-in for the GroMore ad SDK (not served): a Native ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public final String userId;

    GMAdSlotNative(String userId) {
        this.userId = userId;
    }

    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotNative build() {
            return new GMAdSlotNative(userId);
        }
    }
}
