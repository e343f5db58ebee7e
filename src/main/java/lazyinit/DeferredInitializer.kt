package lazyinit

import com.tellabex.android.activities.product.ProductDetailActivity

/** Initializer of a lazy value; kind 4: the product page's customisation view model (activity-scoped, shared with its sheets). */
class DeferredInitializer(private val kind: Int, private val activity: ProductDetailActivity) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            4 -> androidx.lifecycle.ViewModelProvider(activity).get(app.productpage.CustomizationViewModel::class.java)
            else -> null
        }
    }
}
