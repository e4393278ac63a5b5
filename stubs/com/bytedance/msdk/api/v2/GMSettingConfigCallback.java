// Stand-in for the GroMore ad SDK (not served).
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
