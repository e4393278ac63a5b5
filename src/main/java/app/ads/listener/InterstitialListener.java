package app.ads.listener;

/**
 * What an interstitial tells its caller: shown, closed, or it could not be shown.
 */
public interface InterstitialListener {
    void onAdShow();

    void onAdClose();

    /**
     * Reports that showing failed, the counterpart of onAdShow.
     */
    void onAdShowFail();
}
