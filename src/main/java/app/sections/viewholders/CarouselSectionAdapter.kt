package app.sections.viewholders

import androidx.recyclerview.widget.RecyclerView

import app.cards.CardBinding

/** Holder of a sale carousel card (MultiViewTypeAdapter mode 7). */
class CarouselSectionAdapter(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)
