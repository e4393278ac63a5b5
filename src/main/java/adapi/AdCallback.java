package adapi;

/** The answer to a load: the ad, or why there is none. */
public interface AdCallback {
    /**
     * Delivers the loaded ad; onError is the other way a load ends.
     */
    void onSuccess(AdDisplay ad);

    /**
     * The reason comes as text, not as an exception.
     */
    void onError(String error);
}
