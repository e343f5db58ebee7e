/*
 * RecyclerView row holder around a g4_2 binding; its item view is b cast to CardView.
 */
package app.ui.holders

import androidx.appcompat.widget.g4_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class CardViewHolder(val binding: g4_2) : RecyclerView.ViewHolder(binding.b as CardView) {
  companion object {
    const val viewType = 0
  }
}
