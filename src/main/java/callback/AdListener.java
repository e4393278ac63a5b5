package callback;

/**
 * What a reward video tells its caller: shown, closed, or it could not be shown.
 */
public interface AdListener {
    void onAdShow();

    void onAdClose();

    /**
     * Reports that the reward video could not be shown.
     */
    void onShowFail();
}
