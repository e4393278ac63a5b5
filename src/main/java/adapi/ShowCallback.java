package adapi;

/** What a shown ad tells: shown, rewarded (with the ad's eCPM), closed, or failed. */
public interface ShowCallback {
    void onSuccess();

    /**
     * The eCPM arrives as a float here, unlike AdDisplay.getEcpm's text.
     */
    void onReward(float ecpm);

    void onClose();

    void onError(String error);
}
