/*
 * Handles the sheet's button taps, with type choosing the action. Type 1 sends the add request
 * through the host ProductDetailActivity, 0 only dismisses, and any other value opens
 * CartActivity. Every branch ends by dismissing the sheet.
 */
package app.pincode

import android.content.Intent
import android.view.View
import stores.RepositoryCallback
import remote.ProductRepository
import app.webview.CartActivity
import com.tellabex.android.activities.product.ProductDetailActivity

class TahButtonClickListener(
    val bottomSheet: TahBottomSheet,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            1 -> {
                (bottomSheet.productActivity as ProductDetailActivity).apply {
                    val productViewModel = getViewModel()
                    val customizationId = selectedCustomization
                    // With no product loaded, the request still goes out, using size "00" and an
                    // empty category type.
                    val defaultSize = productViewModel.product?.size ?: "00"
                    val categoryType = productViewModel.product?.categoryType ?: ""
                    val repository = ProductRepository.getInstance()
                    repository.api.addToTah(
                        customizationId,
                        defaultSize,
                        categoryType,
                        "tah",
                        "ANDROID"
                    )
                        .enqueue(RepositoryCallback(customizationId, defaultSize, categoryType, 1, repository))
                    // The request runs in the background through enqueue. Meanwhile, these lines
                    // point the view model at the repository's isAddedToTah and attach
                    // designObserver to it, if one is set, with the activity as owner.
                    productViewModel.mIsAddedToTah = repository.isAddedToTah
                    designObserver?.let { productViewModel.mIsAddedToTah.observe(this, it) }
                }
                bottomSheet.dismiss()
            }
            0 -> bottomSheet.dismiss()
            else -> {
                // requireActivity throws if the sheet is already detached, so the cart is started
                // before the dismiss.
                bottomSheet.startActivity(
                    Intent(
                        bottomSheet.requireActivity(),
                        CartActivity::class.java
                    )
                )
                bottomSheet.dismiss()
            }
        }
    }

}
