package adapi;

import android.view.ViewGroup;

/** A loaded ad, ready to show. */
public interface AdDisplay {
    /** The ad slot it came from. */
    String id();

    /** A feed ad shows in the container; a reward video over the activity. */
    void show(ViewGroup container, ShowCallback callback);

    /**
     * The ad's eCPM, as text.
     */
    String getEcpm();
}
