/*
 * Handles the contact buttons for a store entry on the product page. actionId 0 sends the store's
 * WhatsApp number and the last viewed product code to AppHelper's WhatsApp share, and any other id
 * opens the phone dialer with the store's contact number.
 */
package app.product3

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util2.AppHelper
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.repository.common.WhatsAppModel
import com.tellabex.android.repository.product.model.NewStoreResponse

class StoreContactClickListener(
    private val response: NewStoreResponse,
    private val activity: ProductDetailActivity,
    private val actionId: Int,

    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {

                AppHelper.getInstance().shareViaWhatsApp(
                    activity, WhatsAppModel(
                        response.whatsappNumber,
                        ProductDetailActivity.lastProductCode
                    )
                )
            }

            else -> {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself, so no call permission is needed.
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + response.contactNumber)
                ).run { activity.startActivity(this) }
            }
        }
    }
}
