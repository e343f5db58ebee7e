package listeners

import com.tellabex.android.activities.product.ProductDetailActivity

/** The product page's answer to the view model's loading state; kind 0: a Boolean value is the page's isLoading. */
class LoadingStateHandler(private val activity: ProductDetailActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (value is Boolean) activity.isLoading = value
        }
    }
}
