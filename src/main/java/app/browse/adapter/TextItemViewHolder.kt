/*
 * Holds the CustomizationRepository binding whose linkText field branch 0 of ClickHandler reads.
 */
package app.browse.adapter

import androidx.recyclerview.widget.RecyclerView

import app.viewmodel.CustomizationRepository

class TextItemViewHolder(val binding: CustomizationRepository) : RecyclerView.ViewHolder(binding.root) {
}
