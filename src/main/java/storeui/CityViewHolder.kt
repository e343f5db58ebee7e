/*
 * Wraps a RadioButtonBinding's root as one RecyclerView row and keeps the adapter and binding
 * passed in reachable; VIEW_TYPE is 0.
 */
package storeui

import androidx.recyclerview.widget.RecyclerView

import api.callbacks.MultiViewTypeAdapter

import app.binding.RadioButtonBinding

class CityViewHolder(
    val adapter: MultiViewTypeAdapter,
    val binding: RadioButtonBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
