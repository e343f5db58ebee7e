/*
 * Wraps a g4_2 binding as a RecyclerView item holder.
 */
package app.viewholder

import androidx.appcompat.widget.g4_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/**
 * The cast throws ClassCastException unless binding.b is a CardView.
 */
class CardItemViewHolder(val binding: g4_2) : RecyclerView.ViewHolder(binding.b as CardView) {

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
