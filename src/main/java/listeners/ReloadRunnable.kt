package listeners

import app.product3.model
import com.tellabex.android.activities.product.ProductDetailActivity

/**
 * Posted after the product page comes back (onRestart, which drops the product and the page's
 * observers); kind 0 loads the product the page shows again, in its chosen customisation and size,
 * as the customise sheet asks for it (a page that showed none loads from its intent).
 */
class ReloadRunnable(private val activity: ProductDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val shown = activity.binding.model ?: return activity.handleIntent(activity.intent)
                val viewModel = activity.getViewModel()
                viewModel.designPrice?.observe(activity, activity.extraObserver!!)
                viewModel.detailsLiveData?.observe(activity, activity.qObserver!!)
                viewModel.productLiveData.observe(activity, activity.productObserver!!)
                viewModel.fetchCustomization(shown.designId!!, shown.metal, shown.goldPurity, shown.diamondStoneType,
                    shown.solitaireTotalCarat?.toFloat(), shown.solitaireClarity, shown.solitaireColor, null, shown.size?.toInt())
            }
        }
    }
}
