package app.product

import androidx.recyclerview.widget.RecyclerView
import api.callbacks.MultiTypeAdapter
import app.binding.RecyclerSectionBinding

/**
 * Pairs a section binding with the adapter it belongs to.
 */
class CustomizeViewHolder(val parentAdapter: MultiTypeAdapter, val binding: RecyclerSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** The adapter of the customisation list, as the option click reads it. */
    val handler: MultiTypeAdapter get() = parentAdapter
}
