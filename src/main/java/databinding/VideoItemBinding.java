/*
 * Wraps one video_item tree: a FrameLayout root holding a VideoView found once at wrap time.
 * inflate builds the tree unattached, adds it to the parent only on request, and passes it to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.sleepButterfly.R;

/** View binding of layout video_item. */
public final class VideoItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final VideoView videoView;

    private VideoItemBinding(View root) {
        rootView = (FrameLayout) root;
        // The VideoView arrives with no video set; playback starts only when a caller gives it a
        // source.
        videoView = root.findViewById(R.id.video_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoItemBinding bind(View root) {
        return new VideoItemBinding(root);
    }
}
