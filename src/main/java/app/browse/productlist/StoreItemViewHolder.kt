/*
 * Holds a store-details binding; the row view is its root.
 */
package app.browse.productlist

import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreDetailsBinding

class StoreItemViewHolder(val binding: StoreDetailsBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
