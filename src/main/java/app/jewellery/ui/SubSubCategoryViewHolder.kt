/*
 * Holds the container, title and image of one sub-sub-category row, found once when the holder is
 * created so a recycled row can be rebound without new lookups.
 */
package app.jewellery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class SubSubCategoryViewHolder(holderview: View) : RecyclerView.ViewHolder(holderview) {
    val container: ConstraintLayout = holderview.findViewById(R.id.clSubSubCategory)
    val titleText: TextView = holderview.findViewById(R.id.tvSubSubCategory)
    val imageView: ImageView = holderview.findViewById(R.id.ivSubSubCategory)


}
