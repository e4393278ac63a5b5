/*
 * Shows template thumbnails and names through BaseQuickAdapter, which holds the list: setData
 * hands a new list to submitList, and onBindViewHolder reads each row's TemplateModel. The Kotlin
 * click listener is wrapped in the library's listener, which drops the adapter argument.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrotec.sleepButterfly.R
import com.chad.library.adapter4.BaseQuickAdapter
import template.TemplateModel

/**
 * Template thumbnails with their names.
 */
class TemplateAdapter(templates: List<TemplateModel> = emptyList()) :
    BaseQuickAdapter<TemplateModel, TemplateAdapter.Holder>(templates) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.template_image)
        val name: TextView = view.findViewById(R.id.template_name)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_template, parent, false))

    /**
     * A null item leaves the row as it was last bound, with no picture or name set.
     */
    override fun onBindViewHolder(holder: Holder, position: Int, item: TemplateModel?) {
        item ?: return
        holder.image.setImageResource(item.imageResource)
        holder.name.text = item.name
    }

    /**
     * The new list takes the place of the one given at construction or by an earlier call.
     */
    fun setData(templates: List<TemplateModel>) = submitList(templates)

    /** A click gives the item's view and position. */
    fun setOnItemClickListener(listener: (View, Int) -> Unit) =
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<TemplateModel> { _, view, position -> listener(view, position) })
}
