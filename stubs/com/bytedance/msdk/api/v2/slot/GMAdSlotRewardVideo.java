// Stand-in for the GroMore ad SDK (not served): a RewardVideo ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public final String userId;

    GMAdSlotRewardVideo(String userId) {
        this.userId = userId;
    }

    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(userId);
        }
    }
}
