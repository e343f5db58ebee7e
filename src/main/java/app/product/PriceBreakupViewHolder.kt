package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPriceBreakupBinding as PriceBreakupBaseBinding

/**
 * Wraps a price breakup binding with no adapter reference.
 */
class PriceBreakupViewHolder(val binding: PriceBreakupBaseBinding) : RecyclerView.ViewHolder(binding.root)
