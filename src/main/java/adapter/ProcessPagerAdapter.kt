/*
 * Binds each guide page's picture and text into an item_process_page row, one row per entry of the
 * list fixed at construction, so the row count and contents follow that list as given.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrotec.app_real.R
import data.ProcessPages

/**
 * The guide's pages.
 */
class ProcessPagerAdapter(private val context: Context, private val pages: List<ProcessPages.Page>) :
    RecyclerView.Adapter<ProcessPagerAdapter.Holder>() {

    /**
     * Looks up both views once per inflated row, so binding only has to set their content.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.page_image)
        val text: TextView = view.findViewById(R.id.page_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_process_page, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(pages[position].image)
        holder.text.text = pages[position].text
    }

    override fun getItemCount() = pages.size
}
