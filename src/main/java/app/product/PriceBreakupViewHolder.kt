/*
 * Holds an ItemPriceBreakupBinding and uses its root view as the row.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPriceBreakupBinding

class PriceBreakupViewHolder(val binding: ItemPriceBreakupBinding) : RecyclerView.ViewHolder(binding.root)
