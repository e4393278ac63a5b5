// Stand-in for the GroMore ad SDK (not served): a preload request.
package com.bytedance.msdk.api.v2;

import java.util.List;

public class GMPreloadRequestInfo {
    public final Object adSlot;
    public final List<String> adUnitIds;

    public GMPreloadRequestInfo(Object adSlot, List<String> adUnitIds) {
        this.adSlot = adSlot;
        this.adUnitIds = adUnitIds;
    }
}
