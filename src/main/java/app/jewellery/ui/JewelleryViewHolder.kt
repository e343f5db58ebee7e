/*
 * View holder for a jewellery row. Each bind shows the row's title and fills a nested vertical
 * list of categories through a new CategoryAdapter, passing both click listeners down. The divider
 * decoration is made once per holder and added only the first time.
 */
package app.jewellery.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.tellabex.android.R
import com.tellabex.android.activities.sidebar.fragments.JewelleryData

class JewelleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val jewelleryTitle: TextView = itemView.findViewById(R.id.tvJewellery)
    val categoriesList: RecyclerView = itemView.findViewById(R.id.rvCategories)
    /**
     * Created with the holder so that every bind reuses the same divider object.
     */
    val itemDecorator: DividerItemDecoration = DividerItemDecoration(categoriesList.context, RecyclerView.VERTICAL)
    fun bind(
        jewelleryData: JewelleryData,
        closeIconClickListener: CloseIconClickListener,
        categoryItemClickListener: CategoryItemClickListener
    ) {
        jewelleryTitle.text = jewelleryData.jewelleryTitle

        val linearLayoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        categoriesList.layoutManager = linearLayoutManager

        // Holders are recycled. Without this check, each rebind would add another divider, and the
        // dividers would stack.
        if (categoriesList.itemDecorationCount == 0) {
            categoriesList.addItemDecoration(itemDecorator)
        }
        // Replacing the adapter on each bind drops the previous row's category list entirely.
        categoriesList.adapter = CategoryAdapter(
            itemView.context,
            jewelleryData.jewelleryTitle,
            jewelleryData.listOfCategories,
            closeIconClickListener,
            categoryItemClickListener
        )

    }
}
