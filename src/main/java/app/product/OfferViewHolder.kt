/*
 * Holds an OfferBinding and uses its root view as the row.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.OfferBinding

class OfferViewHolder(val binding: OfferBinding) : RecyclerView.ViewHolder(binding.root)
