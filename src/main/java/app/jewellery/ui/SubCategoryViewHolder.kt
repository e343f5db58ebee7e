/*
 * Holds the views of one item_subcategory row, looked up once when the holder is created so
 * SubCategoryAdapter can rebind them without searching again: the clickable container, the title,
 * two toggle icons, an optional image and the nested list of sub-sub-categories.
 */
package app.jewellery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class SubCategoryViewHolder(holderview: View) : RecyclerView.ViewHolder(holderview) {
    val container: ConstraintLayout = holderview.findViewById(R.id.clSubCategory)

    val titleText: TextView = holderview.findViewById(R.id.tvSubCategory)
    val subCategoryImage: ImageView = holderview.findViewById(R.id.ivSubCategory)
    val minusImage: ImageView = holderview.findViewById(R.id.ivSubCategoryMinus)
    val subCategoryImageView: ImageView = holderview.findViewById(R.id.ivSubCategoryImageUrl)
    val subSubCategoryList: RecyclerView = holderview.findViewById(R.id.rvSubSubCategories)


}
