/*
 * Holds a ListBinding for a trending suggestion row and uses its RelativeLayout root as the item
 * view.
 */
package app.sections.adapter

import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.ui.ListBinding

class TrendingSuggestionViewHolder(val binding: ListBinding) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout)
