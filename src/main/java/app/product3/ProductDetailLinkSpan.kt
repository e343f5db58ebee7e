/*
 * Clickable text span for the product detail page whose integer type picks both the tap action and
 * the drawing style. Type 0 shows the activity's helper sheet, type 1 opens a new nearby store
 * list sheet, and any other value opens a web view activity on a fixed page URL.
 */
package app.product3

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tellabex.android.R
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.constants.URLConstants
import androidx.core.content.ContextCompat
import app.productsize.NearbyStoreListBottomSheet
import app.productsize.StoreLocatorBottomSheetFragment

class ProductDetailLinkSpan(
    private val activity: ProductDetailActivity,
    val type: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (type) {
            0 -> {
                // The isAdded check keeps a tap from adding the same helper instance again while
                // it is still attached.
                if (!activity.helper.isAdded) {
                    activity.helper.show(activity.supportFragmentManager,
                        StoreLocatorBottomSheetFragment.TAG)
                }
            }
            1 -> {
                // A fresh sheet instance is created on every tap.
                NearbyStoreListBottomSheet().show(activity.supportFragmentManager,
                    NearbyStoreListBottomSheet.TAG)
            }
            else -> {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, "https://www.jewelry-shop.example/tnc-app.html")
                activity.startActivity(intent)
            }
        }
    }

    /**
     * super applies the default link colour and underline first; type 0 keeps both, while type 1
     * and any other value drop the underline and use the bs_blue colour, so those two draw alike.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
            1 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = (ContextCompat.getColor(activity, R.color.bs_blue))
            }
            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = (ContextCompat.getColor(activity, R.color.bs_blue))
            }
        }
    }
}
