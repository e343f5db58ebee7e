/*
 * Holds a TextRecyclerLayoutBinding row together with a MultiViewTypeAdapter reference.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import api.callbacks.MultiViewTypeAdapter
import app.binding.TextRecyclerLayoutBinding

class ItemViewHolder(val adapter: MultiViewTypeAdapter, val binding: TextRecyclerLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
