/*
 * Holds a DividerBinding title row and the InfoListAdapter whose item count decides the divider.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.DividerBinding

class SubDeliveryViewHolder(val adapter: InfoListAdapter, val binding: DividerBinding) :
    RecyclerView.ViewHolder(binding.root)
