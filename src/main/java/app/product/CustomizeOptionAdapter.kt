/*
 * Shows one label per OptionModel with the option's name, and styles the label at selectedItem
 * with the selected drawable and white text while every other label gets the white background and
 * dark text. onCreateViewHolder inflates each row into an OptionViewHolder that keeps a reference
 * back to this adapter. onBindViewHolder styles the label and attaches a ClickActionListener built
 * from that holder, adapter and context. The highlighted label is stored on the adapter in
 * selectedView, and the listener receives that adapter.
 */
package app.product

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextLayoutBinding
import app.browse.adapter.ClickActionListener
import com.tellabex.android.R
import com.tellabex.android.models.product.OptionModel

class CustomizeOptionAdapter(
    val viewHolder: CustomizeViewHolder,
    val spanCount: Int,
    val itemList: List<OptionModel>,
    val selectedItem: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedView: TextView? = null

    /**
     * Returning the position gives every row its own view type, so a row's view is only ever
     * reused for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as OptionViewHolder
        // A null selectedItem matches no position, so then no label is highlighted.
        val currentSelected = selectedItem == position
        val option = itemList[position]
        currentHolder.binding.label.let { label ->
            label.context.let { context ->
                label.text = option.name
                if (currentSelected) {
                    label.setBackground(ContextCompat.getDrawable(context, R.drawable.background_windows_blue_three))
                    label.setTextColor(ContextCompat.getColor(context, R.color.white))
                    currentHolder.adapter.selectedView = label
                } else {
                    label.setBackground(ContextCompat.getDrawable(context, R.drawable.background_white))
                    label.setTextColor(ContextCompat.getColor(context, R.color.black_five))
                }
                // Each bind attaches a new listener that holds this holder, its adapter and the
                // label's context, with the action code 5.
                label.setOnClickListener(
                    ClickActionListener(
                        currentHolder.adapter,
                        context,
                        currentHolder,
                        5
                    )
                )
            }
        }
        currentHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast requires the item_customise_option layout to be bound by
        // SingleTextLayoutBinding, otherwise creating a row throws ClassCastException.
        val binding =
            androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.item_customise_option, parent, false, null)
                as SingleTextLayoutBinding
        return OptionViewHolder(this, binding)
    }
}
