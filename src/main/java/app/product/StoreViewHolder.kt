package app.product

import androidx.recyclerview.widget.RecyclerView
import api.callbacks.MultiTypeAdapter
import app.binding.OfferBinding

/** View holder used by [MultiTypeAdapter] for store items. */
class StoreViewHolder(val adapter: MultiTypeAdapter, offerBinding: OfferBinding) :
    RecyclerView.ViewHolder(offerBinding.root) {
    /**
     * Exposes the constructor binding as a property.
     */
    val binding: OfferBinding = offerBinding
}
