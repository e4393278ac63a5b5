package adapi;

import android.app.Activity;
import android.util.Size;

/**
 * Loads an ad: with a size, a feed ad for a container of that size (dp); without, a reward video.
 */
public interface AdLoader {
    /**
     * Pass a null size to ask for a reward video.
     */
    void load(AdCallback callback, int adType, Size size, Activity activity);
}
