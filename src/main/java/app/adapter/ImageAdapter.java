/*
 * Shows a list of drawable resource ids as images in a RecyclerView and reports taps on them.
 * setData replaces the backing list and notifies RecyclerView. onBindViewHolder draws each id
 * through bindImage and attaches a click handler. handleItemClick passes the tapped view and its
 * current position to the listener given to setItemClickListener, then records that position in
 * clickedPosition. The list, the listener and clickedPosition are public, so callers can also read
 * or replace them directly.
 */
package app.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import databinding.ImageItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list of resource ids; setData copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    public List<Integer> items = new ArrayList();
    /**
     * Optional; while it is null, taps still update clickedPosition but notify no one.
     */
    public Function2<? super View, ? super Integer, Unit> itemClickListener;
    /**
     * -1 until the first tap, then the absolute adapter position of the most recently tapped row.
     */
    public int clickedPosition = -1;

    public final void setItemClickListener(Function2<? super View, ? super Integer, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.itemClickListener = block;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            ImageItemBinding binding = imageViewHolder.getBinding();
            // Each element is a resource id. The item is looked up by the holder's absolute
            // adapter position rather than the passed position.
            bindImage(binding, this.items.get(viewHolder.getAbsoluteAdapterPosition()));
            // The handler is set again on every bind and reads the holder's position only when
            // tapped, so a row that has moved reports its new position.
            binding.image.setOnClickListener((view) -> {
                handleItemClick(ImageAdapter.this, viewHolder, view);
            });
        }
    }

    public static final void handleItemClick(ImageAdapter adapter, RecyclerView.ViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The listener runs before clickedPosition is updated, so inside the callback
        // clickedPosition still holds the previous tap.
        Function2<? super View, ? super Integer, Unit> listener = adapter.itemClickListener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            listener.invoke(view, Integer.valueOf(holder.getAbsoluteAdapterPosition()));
        }
        adapter.clickedPosition = holder.getAbsoluteAdapterPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ImageItemBinding bind = ImageItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(\n            Lay…, parent, false\n        )");
        return new ImageViewHolder(bind);
    }

    public final void setData(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Intrinsics.areEqual uses List.equals, so a list with the same ids in the same order
        // skips the replace. Passing items itself also lands here, so the list is never cleared
        // while it is the source of the copy.
        if (!Intrinsics.areEqual(list, this.items)) {
            int size = this.items.size();
            this.items.clear();
            // Removal is reported with the old size and insertion with the new one; going from 3
            // ids to 5 reports removal of positions 0 to 2, then insertion of 0 to 4.
            notifyItemRangeRemoved(0, size);
            this.items.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
        // Runs even when the lists were equal, so every row is rebound either way.
        notifyItemRangeChanged(0, list.size());
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageItemBinding binding;

        public ImageViewHolder(ImageItemBinding bind) {
            super(bind.getRoot());
            Intrinsics.checkNotNullParameter(bind, "bind");
            this.binding = bind;
        }

        public final ImageItemBinding getBinding() {
            return this.binding;
        }
    }

    @SuppressLint("ResourceType")
    public final void bindImage(ImageItemBinding binding, @IdRes int imageResId) {
        binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The resource id is applied as the view's background, not as its image source.
        binding.image.setBackgroundResource(imageResId);
    }
}
