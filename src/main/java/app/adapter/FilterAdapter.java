package app.adapter;

import databinding.FilterItemBinding;

import internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrotec.app_real.model.RealPhotoFilterModel;

import java.util.List;

import quickadapter.QuickAdapter;

/**
 * Grid of photo filters. Each row's check mark follows the model's show flag.
 */
public final class FilterAdapter extends QuickAdapter<RealPhotoFilterModel, FilterAdapter.FilterViewHolder> {

    public final int layoutResId;

    public FilterAdapter(int layoutResId, List<RealPhotoFilterModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        super(items);
        this.layoutResId = layoutResId;
    }

    @Override
    public FilterViewHolder onCreateItemHolder(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        FilterItemBinding bind = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(\n            Lay…          false\n        )");
        return new FilterViewHolder(bind);
    }

    @Override
    public void onBindItem(FilterViewHolder holder, int position, RealPhotoFilterModel model) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null model leaves the recycled holder showing whatever it showed before.
        if (model != null) {
            holder.getBinding().filterImage.setImageResource(model.getImg());

            // The badge is always hidden, whatever the model holds.
            holder.getBinding().badge.setVisibility(View.GONE);

            // INVISIBLE keeps the mark's space, so rows stay the same size whether or not they are
            // selected.
            holder.getBinding().selectedMark.setVisibility(model.getShow() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final FilterItemBinding binding;

        public FilterViewHolder(FilterItemBinding binding) {
            Intrinsics.checkNotNullParameter(binding, "binding");
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FilterItemBinding getBinding() {
            return this.binding;
        }
    }
}
