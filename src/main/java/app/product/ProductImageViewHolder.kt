/*
 * Holds a ProductImageBaseBinding and uses its root view as the row.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductImageBaseBinding

class ProductImageViewHolder(val binding: ProductImageBaseBinding) : RecyclerView.ViewHolder(binding.root)
