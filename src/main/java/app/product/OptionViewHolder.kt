/*
 * Holds an option row binding and its CustomizeOptionAdapter, where binding records the selected
 * label.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextLayoutBinding

class OptionViewHolder(val adapter: CustomizeOptionAdapter, val binding: SingleTextLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
