/*
 * Holds the binding for one product card and styles its price and discount text once, at creation.
 * It also carries per-row mutable fields, designKey and the media URLs, which the adapter sets on
 * each bind and the click listeners read on tap.
 */
package app.browse.productlist

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemDesignBinding
import views.ViewFinder
import com.tellabex.android.R
import com.tellabex.android.activities.store.singleStore.StoreActivity

class ProductViewHolder(val binding: ItemDesignBinding) : RecyclerView.ViewHolder(binding.root as CardView) {
    val context: Context = itemView.context
    /**
     * This cast requires the list to be inflated with a StoreActivity context; any other context
     * throws ClassCastException when the holder is built.
     */
    val activity: StoreActivity = itemView.context as StoreActivity
    var designKey: String = ""
    var videoUrl: String = ""
    var imageUrl: String = ""
    var posterUrl: String = ""

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    init {
        (binding.discountName as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        (binding.price as TextView).typeface = ViewFinder.getTypeface(context, "Roboto-Medium")
        (binding.price as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        (binding.price as TextView).setTextColor(context.resources.getColor(R.color.bs_grey))
        (binding.discountedPrice as TextView).typeface = ViewFinder.getTypeface(context, "Roboto-Medium")
        (binding.discountedPrice as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }
}
