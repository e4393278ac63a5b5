/*
 * Wraps one loaded feed ad so it can be rendered into a caller's container and report its show
 * eCPM. show attaches a render listener and a dislike listener before it starts rendering, so
 * render and dislike events reach the caller's ShowCallback. The container gets the ad view when
 * rendering succeeds and is emptied when the user dislikes the ad.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adapi.AdDisplay;
import adapi.ShowCallback;

public class FeedAd implements AdDisplay {

    public Activity activity;

    public TTFeedAd feedAd;

    public String slotId;

    public FeedAd(Activity activity, TTFeedAd feedAd, String slotId) {
        this.activity = activity;
        this.feedAd = feedAd;
        this.slotId = slotId;
    }


    @Override
    public String id() {
        return slotId;
    }

    /**
     * Success is reported from onAdShow rather than from render success, and a render failure
     * passes the SDK's message to onError.
     */
    @Override
    public void show(final ViewGroup container, final ShowCallback callback) {
        feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // Clearing first leaves only this ad's view in the container; the view added is
                // the ad's own view, not the rendered view argument.
                container.removeAllViews();
                container.addView(feedAd.getAdView());
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
        feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason takes the ad off screen and reports it to the caller as
                // closed.
                container.removeAllViews();
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Rendering starts only after both listeners are in place, so events raised during
        // rendering have a listener to reach.
        feedAd.render();
    }

    @Override
    public String getEcpm() {
        // Falls back to "0" when either the mediation manager or its show eCPM info is absent.
        MediationBaseManager mediationManager = feedAd.getMediationManager();
        if (mediationManager == null) {
            return "0";
        }
        MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
        if (ecpmInfo == null) {
            return "0";
        }
        return ecpmInfo.getEcpm();
    }
}
