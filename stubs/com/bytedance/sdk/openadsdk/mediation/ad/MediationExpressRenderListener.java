// Stand-in for the CSJ (Pangle) ad SDK (not served).
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onAdClick();

    void onRenderSuccess(View view, float width, float height, boolean isExpress);

    void onAdShow();

    void onRenderFail(View view, String message, int code);
}
