// Stand-in for the CSJ (Pangle) ad SDK (not served): a feed ad, rendered as a plain "广告" view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFeedAd {
    private final TextView view;
    private MediationExpressRenderListener listener;

    TTFeedAd(Activity activity) {
        view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the callback, so no dislike event ever reaches it, unlike the SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdNative.post(() -> {
            listener.onRenderSuccess(view, 0, 0, true);
            listener.onAdShow();
        });
    }

    public View getAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }
}
