/*
 * Lists product information in one of two layouts, chosen once by the type given to the
 * constructor. Type 0 shows each item as a String title row with a divider, and any other type
 * shows each item as a PromiseModel in a promise details row. Both onCreateViewHolder and
 * onBindViewHolder branch on type rather than on the view type, so all rows in one adapter share a
 * layout and every item must be of the class that layout's branch casts to.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.callbacks.MultiTypeAdapter
import app.binding.DividerBinding
import app.binding.PromiseBinding2
import app.binding.PromiseBindingImpl2
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.PromiseModel

/**
 * Adapter for displaying list items of product information. The type of views shown, depends on the
 * type passed on construction
 */
class InfoListAdapter(val items: ArrayList<Any>, val type: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The viewType argument is ignored, and the constructor's type alone picks the layout.
        return when (type) {
            0 -> {
                val binding =
                    androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_sub_delivery_by_tomorrow,
                        parent,
                        false,
                        null
                    ) as DividerBinding
                // The holder keeps this adapter so binding can compare the position against the
                // list size.
                SubDeliveryViewHolder(this, binding)
            }
            else -> {
                val binding =
                    androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_product_promise_details,
                        parent,
                        false,
                        null
                    ) as PromiseBinding2
                PromiseViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val subHolder = holder as SubDeliveryViewHolder
                subHolder.binding.titleView.setText(items[position] as String)
                // The divider is hidden only under the last row, so with three items, rows 0 and 1
                // show it and row 2 does not. Both branches set the visibility because a recycled
                // view keeps whatever visibility its previous row left.
                if (position == subHolder.adapter.items.size - 1) {
                    subHolder.binding.dividerView.setVisibility(View.GONE)
                } else {
                    subHolder.binding.dividerView.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val promiseHolder = holder as PromiseViewHolder
                val promiseModel = items[position] as PromiseModel
                // Only the row at position 2 gets the nested benefits list, with a vertical
                // LinearLayoutManager (orientation 1, not reversed) and a new MultiTypeAdapter
                // created with 12.
                if (position == 2) {
                    promiseHolder.binding.benefitsList.setVisibility(View.VISIBLE)
                    promiseHolder.binding.benefitsList.setLayoutManager(
                        LinearLayoutManager(
                            promiseHolder.binding.benefitsList.getContext(),
                            1,
                            false
                        )
                    )
                    promiseHolder.binding.benefitsList.setAdapter(
                        MultiTypeAdapter(promiseHolder.binding.benefitsList.getContext(), 12)
                    )
                } else {
                    // Other rows detach any adapter a recycled view still carries from position 2.
                    promiseHolder.binding.benefitsList.setAdapter(null)
                }
                val binding = promiseHolder.binding as PromiseBindingImpl2
                binding.promise = promiseModel
                // The dirty flag is changed while holding the binding's lock. notifyChange and
                // executePendingBindings then make the new promise show during this bind, not on a
                // later frame.
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 1L
                }
                binding.notifyChange()
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Both branches return the full list size.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            else -> items.size
        }
    }
}
