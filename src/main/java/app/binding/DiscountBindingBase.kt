/*
 * Binds a product's discount fields into a price layout using a dirty-flag scheme. setProduct
 * stores the product and sets bit 0x1, setPriceInfo sets bit 0x2, and invalidateAll sets 0x4; each
 * then asks for a rebind. executeBindings takes and clears the flags under the lock and reads the
 * product once when mask 0x5 matches. It then writes the name, price and save views, while mask
 * 0x6 writes null to the label text. The save view is hidden whenever the product gives no
 * discount value.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.BindingAdapters
import app.productpage.ProductPageViewModel
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.Product

class DiscountBindingBase : ProductPriceLayoutBinding {

    /**
     * Pending-change bits guarded by the object's lock; the constructor's invalidateAll replaces
     * the initial -1 with 0x4.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Nine slots, with idIndexes fixing slots 5 to 8 by view id.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 9, null, idIndexes))

    private constructor(view: View, bindings: Array<Any?>) : super(
        null, view,
        bindings[5] as TextView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[1] as TextView,
        bindings[0] as ConstraintLayout,
        bindings[2] as TextView,
        bindings[7] as TextView
    ) {
        discountLabel.setTag(null)
        discountNameText.setTag(null)
        discountedPriceText.setTag(null)
        rootLayout.setTag(null)
        saveText.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so the view can be mapped
        // back to it.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks 0x5 and 0x6, so on its own it makes every view rebind.
            dirtyFlags = 0x4
        }
        super.requestRebind()
    }

    override fun setPriceInfo(priceInfo: ProductPageViewModel?) {
        synchronized(this) {
            // Sets only bit 0x2; the pass for that bit reads nothing and writes null to
            // discountLabel.
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(com.tellabex.android.BR.priceInfo)
        super.requestRebind()
    }

    override fun setProduct(product: Product?) {
        this.product = product

        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, which drives the name, price and save views.
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(com.tellabex.android.BR.product)
        super.requestRebind()
    }

    companion object {
        private val idIndexes: SparseIntArray = SparseIntArray()

        init {
            idIndexes.put(R.id.discount_layout, 8)

            idIndexes.put(R.id.discount_label, 5)

            idIndexes.put(R.id.view_divider, 6)
            idIndexes.put(R.id.discounted_price_text, 7)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Copying and clearing under the lock leaves bits set during this pass for the next
            // pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val product = this.product

        var discountValue: String? = null

        var discountName: String? = null

        var discountedPrice: String? = null

        var saveText: String? = null
        val productDataRead = dirtyFlags and 0x5
        if (productDataRead != 0L) {
            // A null product leaves all three values null, which blanks the texts and hides the
            // save view.
            if (product != null) {
                // read product.discountValue
                discountValue = product.discountValue
                // read product.discountName
                discountName = product.discountName
                // read product.discountedPrice
                discountedPrice = product.discountedPrice
            }
            // Built even when discountValue is null but shown only when it is not; for "20%" it
            // reads "Save 20%".
            saveText = "Save ${discountValue}"

        }

        if (dirtyFlags and 0x6L != 0L) {
            BindingAdapters.setText(discountLabel, null)
        }
        if (productDataRead != 0L){
            BindingAdapters.setText(discountNameText, discountName)
            BindingAdapters.setText(discountedPriceText, discountedPrice)
            // hidden without a discount, otherwise shown with the saving
            if (discountValue == null) {
                this.saveText.visibility = View.GONE
            } else {
                // isShown is also false when an ancestor is hidden, and in that case this still
                // sets VISIBLE on the view itself.
                if (!this.saveText.isShown) {
                    this.saveText.visibility = View.VISIBLE
                }
                // this.saveText is the view, because the bare name here is the local string built
                // above.
                this.saveText.setText(saveText)
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Routes the two known ids to their setters and returns true; other ids return false.
        when (variableId) {
            com.tellabex.android.BR.priceInfo -> setPriceInfo(variable as ProductPageViewModel?)
            com.tellabex.android.BR.product -> setProduct(variable as Product?)
            else -> return false
        }
        return true
    }
}
