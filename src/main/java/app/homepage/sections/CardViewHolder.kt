/*
 * Wraps an ActivityBinding as a RecyclerView row and casts the binding's root to CardView to use
 * as the item view.
 */
package app.homepage.sections

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActivityBinding

class CardViewHolder(
        val binding: ActivityBinding,
) : RecyclerView.ViewHolder(binding.root as CardView)
