/*
 * Holds the binding for one product card. When it is created, it sets the text sizes, the
 * Roboto-Medium typeface, the grey base-price colour, and hides the extra-info layout. After that,
 * the adapter's bind step only sets text, visibility, images and listeners.
 */
package api.callbacks

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemDesignBinding
import com.tellabex.android.R
import views.ViewFinder

class ProductViewHolder(val binding: ItemDesignBinding) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = itemView.context

    /**
     * Runs once per holder, so these styles carry over when the holder is recycled and are never
     * reapplied on bind.
     */
    init {
        binding.discountMessageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        binding.priceText.apply {
            typeface = ViewFinder.typefaceFor(this@ProductViewHolder.context, "Roboto-Medium")
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            setTextColor(this@ProductViewHolder.context.resources.getColor(R.color.bs_grey))
        }
        binding.discountedPriceText.apply {
            typeface = ViewFinder.typefaceFor(this@ProductViewHolder.context, "Roboto-Medium")
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        binding.extraInfoLayout.visibility = View.GONE
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
