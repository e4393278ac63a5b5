/*
 * Plays looping videos stored as app resources, one per RecyclerView row. onBindViewHolder turns
 * each id into an android.resource URI for the row's VideoView and starts playback.
 * configurePlayer runs once the player is prepared, starting it and turning on looping. The
 * activity is used only for its package name.
 */
package app.adapter;

import databinding.VideoItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public final FragmentActivity context;
    /**
     * May be null; the adapter then reports no rows and binds nothing.
     */
    public final List<Integer> videoIds;

    public VideoAdapter(FragmentActivity mContext, List<Integer> videoIds) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.videoIds = videoIds;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int other) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
        return new VideoViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        List<Integer> list = this.videoIds;
        // A null list counts as empty, so RecyclerView asks for no rows to bind.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<Integer> list = this.videoIds;
        if (list != null) {
            Uri videoUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/" + list.get(position));
            holder.getBinding().videoView.setVideoURI(videoUri);
            // Looping can only be set on the MediaPlayer, which the VideoView passes in its
            // prepared callback.
            holder.getBinding().videoView.setOnPreparedListener((mediaPlayer) -> configurePlayer(mediaPlayer));
            holder.getBinding().videoView.start();
        }
    }

    /**
     * Runs each time the row's VideoView finishes preparing a URI, because every bind installs the
     * listener again, so a rebound row loops as well.
     */
    public static final void configurePlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        public final VideoItemBinding binding;

        public VideoViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final VideoItemBinding getBinding() {
            return this.binding;
        }
    }
}
