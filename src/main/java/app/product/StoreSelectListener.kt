/*
 * Toggles a store's selection when its row is clicked. It flips store.isSelected, adds or removes
 * the store's encoded id in the storeIds of the adapter's listener, and swaps the row's icon
 * between checked and unchecked. The listener must be a StoreListBottomSheetFragment, or the cast
 * throws.
 */
package app.product

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.Base64
import android.view.View
import api.callbacks.MultiTypeAdapter
import app.productsize.StoreListBottomSheetFragment
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.NewStoreResponse

class StoreSelectListener(
    val store: NewStoreResponse,
    val adapter: MultiTypeAdapter,
    val holder: StoreViewHolder,
    val context: Context
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Base64 of the store id without the trailing line break
        val encoded = Base64.encodeToString(store.storeId.toString().toByteArray(), Base64.DEFAULT)
        val storeId = encoded.substring(0, encoded.length - 1)
        // The id is encoded the same way on both paths, so a second click removes exactly the
        // entry the first click added.
        if (store.isSelected) {
            store.isSelected = false
            (adapter.listener as StoreListBottomSheetFragment).storeIds.remove(storeId)
            holder.binding.iconView.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_unchecked)
            )
        } else {
            (adapter.listener as StoreListBottomSheetFragment).storeIds.add(storeId)
            store.isSelected = true
            holder.binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked))
        }
    }
}
