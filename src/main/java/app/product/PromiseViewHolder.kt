package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.PromiseBinding2

/** View holder used by [InfoListAdapter] for promise details */
class PromiseViewHolder(val binding: PromiseBinding2) : RecyclerView.ViewHolder(binding.root)
