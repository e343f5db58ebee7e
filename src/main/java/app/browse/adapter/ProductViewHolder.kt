/*
 * Holds one product card's binding, plus the per-item values that the adapter writes on each bind
 * and the click listeners read on tap. The init block applies fixed text sizes, a text color and
 * typefaces once per holder, so binds never need to set them again.
 */
package app.browse.adapter

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemDesignBinding
import com.tellabex.android.R
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import views.ViewFinder

public class ProductViewHolder(
    public val binding: ItemDesignBinding,
) : RecyclerView.ViewHolder(binding.root) {

    public val context: Context = itemView.context
    /**
     * The cast throws ClassCastException unless the card's view was inflated with a
     * BrowsePageActivity context.
     */
    public val browsePage: BrowsePageActivity = context as BrowsePageActivity
    public var videoUrl: String = ""
    public var imageUrl: String = ""
    public var posterUrl: String = ""
    public var productCode: String = ""

    init {
        val minSize = 10f
        binding.discountNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minSize)
        binding.priceText.typeface = ViewFinder.D(context, "Roboto-Medium")
        binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minSize)
        binding.priceText.setTextColor(context.resources.getColor(R.color.bs_grey))
        binding.discountedPriceText.typeface = ViewFinder.D(context, "Roboto-Medium")
        binding.discountedPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }
}
