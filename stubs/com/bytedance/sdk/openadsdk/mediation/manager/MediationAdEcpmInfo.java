// Stand-in for the CSJ (Pangle) ad SDK (not served): the eCPM of a shown ad, in cents.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    /**
     * Fixed here; real values vary per ad.
     */
    public String getEcpm() {
        return "50";
    }
}
