package app.productsize

import android.view.View
import app.product3.ProductDetailClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tellabex.android.R
import com.tellabex.android.activities.product.ProductDetailActivity

/**
 * The product page's more-actions sheet: share the product, or call customer support. Each row
 * runs the page's own click action and closes the sheet.
 */
object ProductActionSheet {

    @JvmStatic
    fun show(activity: ProductDetailActivity) {
        val dialog = BottomSheetDialog(activity)
        val root = activity.layoutInflater.inflate(R.layout.sheet_product_actions, null)
        root.findViewById<View>(R.id.action_share).setOnClickListener {
            dialog.dismiss()
            ProductDetailClickListener(activity, 3).onClick(it)
        }
        root.findViewById<View>(R.id.action_call).setOnClickListener {
            dialog.dismiss()
            ProductDetailClickListener(activity, 15).onClick(it)
        }
        dialog.setContentView(root)
        dialog.show()
    }
}
