package listeners

import com.tellabex.android.activities.product.ProductDetailActivity

/** Posted after the product page comes back (onRestart); kind 0 loads the page again from its intent. */
class ReloadRunnable(private val activity: ProductDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.handleIntent(activity.intent)
        }
    }
}
