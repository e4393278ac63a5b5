/*
 * Loads a single ad per request, choosing a reward video when no size is given and a feed ad
 * otherwise. Each load is wrapped in a request object that serves as the SDK's callback. SDK
 * errors come back into its onError, which repeats the same load on a timer, while a success is
 * passed straight to the caller's callback. Slot code ids come from feedCodeId and rewardCodeId,
 * keyed by the caller's slot index.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

import adapi.AdCallback;
import adapi.AdDisplay;
import adapi.AdLoader;

public class TTAdLoader implements AdLoader {

    /**
     * Runs delayed retries on the main thread; it is shared by every request from this loader.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null size selects a reward video; any other size is the feed ad's accepted size in dp,
     * converted to pixels in retryFeed.
     */
    @Override
    public void load(AdCallback callback, int slotIndex, Size size, Activity activity) {
        if (size == null) {
            new RewardRequest(callback, slotIndex, activity).load();
        } else {
            new FeedRequest(callback, slotIndex, size, activity).load();
        }
    }

    /**
     * Holds the caller's callback, the arguments needed to repeat a load, and two timestamps that
     * bound retries: createdAt caps the whole request and lastAttemptAt spaces attempts apart.
     */
    public class AdRequest implements AdCallback {

        public AdCallback callback;

        public int slotIndex;

        public Size size;

        public Activity activity;

        public long createdAt;

        public long lastAttemptAt;

        public AdRequest(AdCallback callback, int slotIndex, Size size, Activity activity) {
            this.callback = callback;
            this.slotIndex = slotIndex;
            this.size = size;
            this.activity = activity;
            createdAt = System.currentTimeMillis();
            lastAttemptAt = createdAt;
        }

        /**
         * Stamps the attempt time before loading, so the next error measures its delay from this
         * retry.
         */
        private void retryLoad() {
            lastAttemptAt = System.currentTimeMillis();
            load();
        }

        public void load() {
            throw null;
        }

        // Retries at most every 2 s until 15 s have passed since the request was created
        @Override
        public final void onError(String error) {
            // Past 15 s the caller receives this error and the request stops retrying.
            if (System.currentTimeMillis() - createdAt > 15000) {
                callback.onError(error);
                return;
            }
            if (System.currentTimeMillis() - lastAttemptAt > 2000) {
                lastAttemptAt = System.currentTimeMillis();
                load();
                return;
            }
            // An error arriving 500 ms after the last attempt posts a retry 1500 ms later, so
            // attempts start about 2 s apart. An error at 2500 ms reloads at once through the
            // branch above.
            mainHandler.postDelayed(() -> retryLoad(), 2000 - (System.currentTimeMillis() - lastAttemptAt));
        }

        @Override
        public final void onSuccess(AdDisplay ad) {
            callback.onSuccess(ad);
        }
    }

    public class FeedRequest extends AdRequest {

        public FeedRequest(AdCallback callback, int slotIndex, Size size, Activity activity) {
            super(callback, slotIndex, size, activity);
        }

        @Override
        public void load() {
            // Passes itself as the SDK callback, so a failed load returns to onError and may be
            // repeated with the same slot, size and activity.
            retryFeed(this, slotIndex, size, activity);
        }
    }

    public class RewardRequest extends AdRequest {

        public RewardRequest(AdCallback callback, int slotIndex, Activity activity) {
            super(callback, slotIndex, null, activity);
        }

        @Override
        public void load() {
            retryReward(this, slotIndex, activity);
        }
    }

    /**
     * Asks for one feed ad with the express size converted from dp to pixels, muted, with bid
     * notification on. An SDK error, or a null or empty list, is reported as an error; otherwise
     * only the first ad is wrapped.
     */
    public final void retryFeed(final AdCallback callback, final int slotIndex, final Size size, final Activity activity) {
        String slotId = feedCodeId(slotIndex);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpToPx(activity, size.getWidth()), dpToPx(activity, size.getHeight()))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setBidNotify(true)
                        .setVolume(0.7f)
                        .build())
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String s) {
                if (callback != null) {
                    callback.onError(s);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.size() == 0) {
                    if (callback != null) {
                        callback.onError("ads i empty");
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(new FeedAd(activity, list.get(0), feedCodeId(slotIndex)));
                }
            }

        });
    }

    /**
     * Asks for one reward video with per-network extra objects, muted, with bid notification on.
     * The wrapper is created only in onRewardVideoCached, after the video is cached, not on the
     * earlier load event.
     */
    public final void retryReward(final AdCallback callback, final int slotIndex, final Activity activity) {
        String slotId = rewardCodeId(slotIndex);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("baidu", "baidu reward custom data")
                        .setExtraObject("gdt", "gdt reward custom data")
                        .setExtraObject("ks", "ks reward custom data")
                        .setMuted(true)
                        .setBidNotify(true)
                        .setVolume(0.7f)
                        .build())
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                if (callback != null) {
                    callback.onSuccess(new RewardAd(ad, activity, rewardCodeId(slotIndex)));
                }
            }
        });
    }


    public String feedCodeId(int type) {
        throw null;
    }

    public String rewardCodeId(int type) {
        throw null;
    }

    /**
     * Scales dp by display density and rounds half up: 100 dp at density 2.625 gives 262.5 + 0.5 =
     * 263.
     */
    public int dpToPx(final Context ctx, final float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // A non-positive density falls back to 1, so the size is never zero or negative.
        if (scale <= 0) {
            scale = 1.0f;
        }
        return (int) (dp * scale + 0.5f);
    }
}
