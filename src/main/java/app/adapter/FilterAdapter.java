/*
 * Shows a list of photo filters in a RecyclerView through BaseQuickAdapter. onCreateViewHolder
 * inflates one FilterItemBinding per row and wraps it in a FilterViewHolder. onBindViewHolder then
 * copies a model's image and its show flag into that binding. Selection is not changed here: the
 * caller sets each model's show flag and rebinds the row.
 */
package app.adapter;

import databinding.FilterItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrotec.app_real.model.RealPhotoFilterModel;

import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class FilterAdapter extends BaseQuickAdapter<RealPhotoFilterModel, FilterAdapter.FilterViewHolder> {

    public final int layoutResId;

    public FilterAdapter(int layoutResId, List<RealPhotoFilterModel> items) {
        super(items);
        Intrinsics.checkNotNullParameter(items, "items");
        this.layoutResId = layoutResId;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        FilterItemBinding bind = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(\n            Lay…          false\n        )");
        return new FilterViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position, RealPhotoFilterModel model) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // BaseQuickAdapter may pass a null model; such a row gets no new values and keeps whatever
        // its views already showed.
        if (model != null) {
            holder.getBinding().filterImage.setImageResource(model.getImg());

            // The badge is hidden on every row, whatever the model holds.
            holder.getBinding().badge.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the mark's layout space, so a row's size does not
            // depend on whether it is selected.
            holder.getBinding().selectedMark.setVisibility(model.getShow() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach the image, badge and mark views
     * directly.
     */
    public static final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final FilterItemBinding binding;

        public FilterViewHolder(FilterItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final FilterItemBinding getBinding() {
            return this.binding;
        }
    }
}
