/*
 * Picks the payment gateway address: the sandbox address when SandboxConfig.isSandbox is set,
 * otherwise the pre-sandbox address, otherwise GatewayConfig.gatewayUrl.
 */
package app.pay;

import android.content.Context;
import android.text.TextUtils;

import payconfig.GatewayConfig;
import app.runtime.SandboxConfig;

public class GatewayUrls {
    public static String getGatewayUrl(Context context) {
        // Checked first, so when both flags are set the sandbox address wins.
        if (SandboxConfig.isSandbox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (SandboxConfig.isPreSandbox()) {
            return "https://mobilegw.dl.alipaydev.com/mgw.htm";
        } else if (context == null) {
            return GatewayConfig.gatewayUrl;
        } else {
            String urlTemp = GatewayConfig.gatewayUrl;
            return TextUtils.isEmpty(urlTemp) ? GatewayConfig.gatewayUrl : urlTemp;
        }
    }
}
