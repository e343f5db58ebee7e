package app.sections.adapter

import androidx.recyclerview.widget.RecyclerView

import app.rows.RowBinding

/** Holder of a search suggestion row (MultiViewTypeAdapter mode 1). */
class SearchSuggestionViewHolder(val binding: RowBinding) : RecyclerView.ViewHolder(binding.root)
