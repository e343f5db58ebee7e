/*
 * Binds a product detail object held by the base class into an image, three texts and two divider
 * views. No setter exists here and setVariable accepts no id, so the only bit this class sets is
 * 0x4, from invalidateAll. executeBindings takes and clears the flags under the lock, and when
 * mask 0x5 matches it reads the detail once and writes every view. The image is hidden without a
 * drawable, and both dividers follow showInfoButton.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.BindingAdapters
import com.tellabex.android.R

class ProductDetailBinding2 : ProductImageBaseBinding {

    /**
     * Private bit set under the object's lock; the constructor's invalidateAll replaces -1 with
     * 0x4.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Nine slots, with idIndexes fixing slots 7 and 8 by view id.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 9, null, idIndexes))

    private constructor(view: View, bindings: Array<Any?>) : super(
        null, view,
        bindings[1] as ImageView,
        bindings[6] as TextView,
        bindings[3] as TextView,
        bindings[2] as TextView,
        bindings[7] as ImageView,
        bindings[4] as View,
        bindings[5] as View,
        bindings[8] as View
    ) {
        imageView.setTag(null)
        nameText.setTag(null)
        priceText.setTag(null)
        ratingText.setTag(null)

        (bindings[0] as ConstraintLayout).setTag(null)
        divider_a.setTag(null)
        divider_b.setTag(null)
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
            // 0x4 lies inside mask 0x5, so it alone triggers the full write.
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    override fun executeBindings() {
        var imageDrawable: Drawable? = null
        var showInfoButton = false
        var weightTypeText: String? = null
        var weightText: String? = null
        var title: String? = null
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            // Copying and clearing under the lock leaves bits set during this pass for the next
            // pass.
            this.dirtyFlags = 0
        }
        val productDetail = this.productDetail
        // Only the low bits are used, so narrowing to Int keeps the 0x5 test exact.
        val productDetailDataRead = dirtyFlags.toInt() and 0x5
        if (productDetailDataRead != 0) {
            // With a null detail the defaults apply: no drawable hides the image, the texts are
            // set to null and showInfoButton stays false.
            if (productDetail != null) {
                // read productDetail.imageDrawable
                imageDrawable = productDetail.imageDrawable
                title = productDetail.title
                // read productDetail.showInfoButton
                showInfoButton = productDetail.showInfoButton
                // read productDetail.weightTypeText
                weightTypeText = productDetail.weightTypeText
                weightText = productDetail.weightText
            }
        }

        if (productDetailDataRead != 0) {
            // hidden without a drawable, otherwise shown with it
            if (imageDrawable == null) {
                imageView.visibility = View.GONE
            } else {
                if (!imageView.isShown) {
                    // isShown is also false under a hidden ancestor, and then this sets VISIBLE on
                    // the image itself.
                    imageView.visibility = View.VISIBLE
                }
                imageView.setImageDrawable(imageDrawable)
            }

            BindingAdapters.setText(nameText, weightTypeText)
            BindingAdapters.setText(priceText, weightText)
            BindingAdapters.setText(ratingText, title)
            // Both dividers share one flag, so they appear or vanish together.
            BindingAdapters.setVisible(divider_a, showInfoButton)
            BindingAdapters.setVisible(divider_b, showInfoButton)
        }
    }

    companion object {
        private val idIndexes: SparseIntArray = SparseIntArray()

        init {
            idIndexes.put(R.id.info_image, 7)
            idIndexes.put(R.id.view_line, 8)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * No variable id is handled, so every id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
