package app.product3

import com.tellabex.android.activities.product.ProductDetailActivity

/**
 * Work posted on the product page; kind 1, posted after an item is added to the cart, lets the
 * next add to cart report and open the cart again.
 */
class ProductDetailTask(
    private val activity: ProductDetailActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.isFirstLoad = true
        }
    }
}
