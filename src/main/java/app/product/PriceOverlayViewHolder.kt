/*
 * Holds a PriceOverlayBinding row, using its root view, together with a MultiViewTypeAdapter
 * reference.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import api.callbacks.MultiViewTypeAdapter
import app.binding.PriceOverlayBinding

class PriceOverlayViewHolder(val adapter: MultiViewTypeAdapter, val binding: PriceOverlayBinding) :
    RecyclerView.ViewHolder(binding.root)
