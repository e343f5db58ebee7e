/*
 * Holds the views of one category row, looked up by id once per holder. CategoryAdapter creates it
 * from item_category and then rebinds these same views for each position it shows.
 */
package app.jewellery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val categoryTitle: TextView = itemView.findViewById(R.id.tvCategory)
    val categoryIcon: ImageView = itemView.findViewById(R.id.ivCategory)
    val categoryLayout: ConstraintLayout = itemView.findViewById(R.id.clCategory)
    /**
     * Nested list that CategoryAdapter fills with a new SubCategoryAdapter on every bind.
     */
    val subCategoriesList: RecyclerView = itemView.findViewById(R.id.rvSubCategories)
    val categoryMinusIcon: ImageView = itemView.findViewById(R.id.ivCategoryMinus)
}
