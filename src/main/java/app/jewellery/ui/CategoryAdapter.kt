/*
 * RecyclerView adapter that shows one row per Category: a title, two icons and a nested list of
 * subcategories. Each bind tints the title and icons when the category's colour string is
 * non-empty. It gives the row its own SubCategoryAdapter, which receives the close-icon listener.
 * It hides the icons when there are no subcategories and attaches a ClickHandler to the row
 * layout.
 */
package app.jewellery.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.adapter.ClickHandler
import com.tellabex.android.R
import com.tellabex.android.activities.sidebar.fragments.Category

class CategoryAdapter(
    val context: Context,
    val jewelleryTitle: String,
    val categories: ArrayList<Category>,
    private val closeIconClickListener: CloseIconClickListener,
    val categoryItemClickListener: CategoryItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var holder : CategoryViewHolder ?= null
    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Works because onCreateViewHolder only ever creates CategoryViewHolder. Any other holder
        // type would throw ClassCastException.
        holder as CategoryViewHolder
        holder.categoryTitle.text = categories[position].categoryTitle
        // Tinting happens only for a non-empty colour string. Otherwise this bind sets no text or
        // icon colour.
        val isEmptyColor = categories[position].categoryTitleColor.isEmpty()
        with(holder) {
            val categoryMinusIcon = categoryMinusIcon
            val categoryIcon = categoryIcon
            if (!isEmptyColor) {
                // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
                // IllegalArgumentException on other text, so a malformed colour fails the whole
                // bind.
                val categoryTextColor = Color.parseColor(categories[position].categoryTitleColor)
                this.categoryTitle.setTextColor(categoryTextColor)
                categoryIcon.setColorFilter(Color.parseColor(categories[position].categoryTitleColor))
                categoryMinusIcon.setColorFilter(Color.parseColor(categories[position].categoryTitleColor))
            }
        }
        // A new layout manager is made on every bind because one LayoutManager cannot be attached
        // to two RecyclerViews. Each row also gets its own subcategory list.
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        with(holder.subCategoriesList) {
            layoutManager = linearLayoutManager
            adapter = SubCategoryAdapter(
                context,
                categories[position].listOfSubCategory,
                closeIconClickListener
            )
        }

        // INVISIBLE rather than GONE keeps the icons' layout space when a category has no
        // subcategories.
        if (categories[position].listOfSubCategory.size == 0) {
            holder.categoryIcon.visibility = View.INVISIBLE
            holder.categoryMinusIcon.visibility = View.INVISIBLE
        } else {
            holder.categoryIcon.visibility = View.VISIBLE
            holder.categoryMinusIcon.visibility = View.VISIBLE
        }
        // The handler captures this adapter, the holder and the position as it was at bind time.
        // The value 3 is passed through unchanged.
        holder.categoryLayout.setOnClickListener(ClickHandler(this, position, holder, 3))
    }

    /**
     * Every view type inflates item_category. attachToRoot is false because RecyclerView attaches
     * item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)

        return CategoryViewHolder(itemView)
    }

}
