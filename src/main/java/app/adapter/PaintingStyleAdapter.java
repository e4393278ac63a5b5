/*
 * Shows painting styles in a RecyclerView and lets a tap pick one of them. Each
 * AiPaintingStyleModel carries its own selected flag, which bindStyle turns into the visibility of
 * the row's mark. selectedPosition records which row handleItemClick last flagged. On a tap,
 * handleItemClick moves the flag from that row to the tapped one and asks RecyclerView to redraw
 * both, then calls the listener and records clickedPosition. setData swaps in a new list and
 * clears selectedPosition.
 */
package app.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import databinding.PaintingStyleItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrotec.app_real.model.AiPaintingStyleModel;

import java.util.ArrayList;
import java.util.List;

public final class PaintingStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list; setData copies the caller's elements into it.
     */
    public List<AiPaintingStyleModel> items = new ArrayList();
    public Function2<? super View, ? super Integer, Unit> itemClickListener;
    /**
     * -1 until the first tap, then the position of the most recently tapped row, whether or not
     * that tap changed the selection.
     */
    public int clickedPosition = -1;
    /**
     * Index into items of the row whose flag handleItemClick last set, or -1 for none. It is used
     * to read and clear the previous row, so it must stay within the range of items.
     */
    public int selectedPosition = -1;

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
        if (viewHolder instanceof StyleViewHolder) {
            StyleViewHolder styleViewHolder = (StyleViewHolder) viewHolder;
            PaintingStyleItemBinding binding = styleViewHolder.getBinding();
            // The item is looked up by the holder's absolute adapter position rather than the
            // passed position.
            bindStyle(binding, this.items.get(viewHolder.getAbsoluteAdapterPosition()));
            // The handler is set again on every bind; it captures this holder and binding and
            // reads the position only when tapped.
            binding.itemLayout.setOnClickListener((view) -> {
                handleItemClick(PaintingStyleAdapter.this, viewHolder, binding, view);
            });
        }
    }

    public static final void handleItemClick(PaintingStyleAdapter adapter, RecyclerView.ViewHolder holder, PaintingStyleItemBinding binding, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Tapping the row that is already selected does not deselect it; only the listener and
        // clickedPosition below run.
        if (adapter.selectedPosition != holder.getAbsoluteAdapterPosition()) {
            // For example, with row 2 selected, a tap on row 5 clears row 2's flag and notifies
            // row 2, then sets row 5's flag, binds row 5 and notifies row 5.
            if (adapter.selectedPosition != -1) {
                int previousPosition = adapter.selectedPosition;
                AiPaintingStyleModel aiPaintingStyleModel = adapter.items.get(previousPosition);
                aiPaintingStyleModel.setSelectedFlag(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
            AiPaintingStyleModel aiPaintingStyleModel = adapter.items.get(adapter.selectedPosition);
            aiPaintingStyleModel.setSelectedFlag(true);
            Unit unit = Unit.INSTANCE;
            // Binding the tapped row right away shows its mark at once; notifyItemChanged then
            // schedules the regular rebind of the same row.
            adapter.bindStyle(binding, aiPaintingStyleModel);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
        // The listener runs after the selection has moved, so selectedPosition already points to
        // the tapped row while clickedPosition still holds the previous tap.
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
        PaintingStyleItemBinding bind = PaintingStyleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(\n            Lay…, parent, false\n        )");
        return new StyleViewHolder(bind);
    }

    public final void setData(List<AiPaintingStyleModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // An equal list skips the replace, so the current selectedPosition is kept.
        if (!Intrinsics.areEqual(list, this.items)) {
            int size = this.items.size();
            this.items.clear();
            // Removal uses the old size and insertion the new one; going from 4 styles to 6
            // reports removal of positions 0 to 3, then insertion of 0 to 5.
            notifyItemRangeRemoved(0, size);
            this.items.addAll(list);
            notifyItemRangeInserted(0, list.size());
            // The old selection's row may not exist in the new list.
            selectedPosition = -1;
        }
        // Runs even when the lists were equal, so every row is rebound with the current flags.
        notifyItemRangeChanged(0, list.size());
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        public final PaintingStyleItemBinding binding;

        public StyleViewHolder(PaintingStyleItemBinding bind) {
            super(bind.getRoot());
            Intrinsics.checkNotNullParameter(bind, "bind");
            this.binding = bind;
        }

        public final PaintingStyleItemBinding getBinding() {
            return this.binding;
        }
    }

    @SuppressLint("ResourceType")
    public final void bindStyle(PaintingStyleItemBinding binding, AiPaintingStyleModel model) {
        binding.styleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.styleImage.setBackgroundResource(model.getResId());
        binding.styleLabel.setText(model.getLabel());
        boolean isSelected = model.getSelectedFlag();
        // GONE takes the mark out of the layout entirely while the row is not selected.
        binding.selectedMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
