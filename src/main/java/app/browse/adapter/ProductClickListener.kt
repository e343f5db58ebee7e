/*
 * Handles taps on a product card in one of two modes fixed at construction. Mode 0 opens the
 * product detail screen for the holder's current product code, then records a "Product Clicked"
 * analytics event built from the DesignItem. Any other mode sends a "VC_browse_app" event carrying
 * whichever user identifiers are stored, then asks the service to add the item's customization to
 * the video-call cart. Position and product code are read from the holder at click time, so they
 * reflect its latest bind.
 */
package app.browse.adapter

import android.content.Intent
import android.view.View
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.webengage.sdk.android.WebEngage
import app.auth2.ApiResponseCallback

public class ProductClickListener(
    private val holder: ProductViewHolder,
    private val designItem: DesignItem,
    private val mode: Int,
) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val productDetailsIntent = Intent(holder.context, ProductDetailActivity::class.java)
                productDetailsIntent.putExtra("position", holder.adapterPosition)
                TempDataManager.setProductCode(holder.productCode)
                productDetailsIntent.putExtra("PRODUCT_CODE", holder.productCode)
                productDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                holder.context.startActivity(productDetailsIntent)
                // The event is tracked only after startActivity, so the detail screen is already
                // launched before the price strings below are parsed.
                val analytics = WebEngage.get().analytics()
                val pdpDetails: MutableMap<String, Any?> = HashMap()
                pdpDetails["Page Name"] = "PLP"
                pdpDetails["Currency"] = "INR"
                pdpDetails["Logged In"] =
                    SharedPreferenceHandler.getInstance().isLoggedIn
                pdpDetails["Product Id"] = designItem.designId.toString()
                val productName = designItem.designName
                // Name and category are added only when non-null, so the event omits those keys
                // instead of sending null.
                if (productName != null) {
                    pdpDetails["Product Name"] = productName
                }
                val categoryName = designItem.categoryType
                if (categoryName != null) {
                    pdpDetails["Category Name"] = categoryName
                }
                val priceString = designItem.price
                val normalPrice: Int
                if (priceString != null) {
                    // The currency sign, thousands separators and spaces are stripped before
                    // parsing, so "₹ 1,299" becomes "1299" and an MRP of 1299.
                    normalPrice = priceString.replace(",", "").replace("₹", "").replace(" ", "")
                        .toInt()
                    pdpDetails["MRP"] = normalPrice
                    // Selling Price and Discount are sent only when both prices exist; MRP 1299
                    // with a discounted "₹ 999" gives a Discount of 1299 - 999 = 300.
                    val discountedPriceString = designItem.discountedPrice
                    if (discountedPriceString != null) {
                        val discountedPrice = discountedPriceString.replace(",", "").replace("₹", "")
                            .replace(" ", "").toInt()
                        pdpDetails["Selling Price"] = discountedPrice
                        pdpDetails["Discount"] = normalPrice - discountedPrice
                    }
                }
                // Unlike the fields above, Offer Name is always put, so its value may be null.
                pdpDetails["Offer Name"] = designItem.discountName
                analytics.track("Product Clicked", pdpDetails)
            }
            else -> {
                // Each identifier is added only when it is stored, so the event carries anywhere
                // from none to all three of visitorId, customerId and we_luid.
                val options: HashMap<String, Any> = HashMap()
                // event id
                options["_eventId"] = "VC_browse_app"
                // user specific attributes
                val authKey = SharedPreferenceHandler.getInstance().authKey
                if (authKey != null) {
                    options["visitorId"] = authKey
                }
                val userId = SharedPreferenceHandler.getInstance().userId
                if (userId != null) {
                    options["customerId"] = userId
                }
                val weLuid = SharedPreferenceHandler.getInstance().getWE_LUID()
                if (weLuid != null) {
                    options["we_luid"] = weLuid
                }
                BlueStoneApplication.instance.sendWebEngageEvent(options)
                val customizationId = designItem.customizationId.toString()
                val apiService = holder.browsePage.getBlueStoneService()
                // The call is enqueued rather than executed, so onClick returns at once and
                // ApiResponseCallback receives the same item, page and customization id.
                val callResponse = apiService.addToVcCart(customizationId, "videoCallTah", "ANDROID")
                (callResponse as retrofit2.Call<Any?>).enqueue(
                    ApiResponseCallback(
                        designItem,
                        holder.browsePage,
                        customizationId,
                    )
                )
            }
        }
    }
}
