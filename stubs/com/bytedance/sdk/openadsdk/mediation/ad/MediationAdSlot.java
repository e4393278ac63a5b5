// Stand-in for the CSJ (Pangle) ad SDK (not served): mediation options of a request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        /**
         * Ignored here; the real builder keeps these.
         */
        public Builder setMuted(boolean muted) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
