// Stand-in for the GroMore ad SDK (not served): the eCPM of a shown ad.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    public String getPreEcpm() {
        return "0";
    }
}
