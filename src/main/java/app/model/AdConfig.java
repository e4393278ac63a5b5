package app.model;

/**
 * The app's ids at the ad networks: its own id and one per ad slot.
 */
public class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    public String getAppId() {
        return "YOUR_AD_APP_ID";
    }

    /** The reward video slot. */
    public String getSlotId() {
        return "YOUR_REWARD_AD_UNIT_ID";
    }

    public String getInterstitialId() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    public String getFeedCodeId() {
        return "YOUR_FEED_AD_UNIT_ID";
    }

    public String getRewardCodeId() {
        return getSlotId();
    }
}
