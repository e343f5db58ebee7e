package lazyinit

import com.tellabex.android.activities.product.ProductDetailActivity

/** Initializer of a lazy value; kind 4: the product page's view model. */
class DeferredInitializer(private val kind: Int, private val activity: ProductDetailActivity) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            4 -> activity.getViewModel()
            else -> null
        }
    }
}
