package app.sections.adapter

import androidx.recyclerview.widget.RecyclerView
import app.notifications.CardListBinding

/** A suggested product row of the search screen (item_suggested_product, a kind 8 CardListBinding). */
class SuggestedProductViewHolder(val binding: CardListBinding) : RecyclerView.ViewHolder(binding.root)
