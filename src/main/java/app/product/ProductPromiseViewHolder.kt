/*
 * Holds a PromiseBinding and uses its root view as the row.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.PromiseBinding

class ProductPromiseViewHolder(val binding: PromiseBinding) : RecyclerView.ViewHolder(binding.root)
