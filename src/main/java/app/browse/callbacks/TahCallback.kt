/*
 * Retrofit callback for the two-step TAH flow on the browse page. A nonzero mode reads the
 * delivery-date response and, when allowed, posts an add-to-TAH-cart request. A new TahCallback in
 * mode 0 handles that reply and shows the server's message as a toast. In both modes, a non-200
 * status only records request context on the crash reporter and logs an Analytics2 event. The
 * customizationId is logged as the customization id in mode 0 and as the design id in the other
 * mode.
 */
package app.browse.callbacks

import android.widget.Toast
import analytics.Analytics2
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CustomizationDetails
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Objects

// Mode 0 handles the add-to-TAH-cart response, any other mode the delivery date response.
class TahCallback<T>(
    private val mode: Int,
    private val activity: BrowsePageActivity,
    val customizationId: String?
) :
    Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (mode) {
            0 -> {

                // Each value is attached to the crash reporter under a key, and the whole logger
                // is then passed to Analytics2.logEvent.
                if (response.code() != 200) {
                    val logger = BlueStoneApplication.instance.crashReporter
                    logger.d(
                        "user_email", BrowsePageActivity.encodeValue(
                            activity,
                            SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                        )
                    )
                    // The response body is logged only when it is non-null.
                    if (response.body() != null) {
                        logger.d("responseString", response.body().toString())
                    }
                    logger.d("apiName", "checkout/cart/add-to-tah-cart")
                    logger.d("methodType", "post")
                    logger.d("statusCode", response.code().toString())
                    logger.d("param_customizationId", customizationId)
                    logger.d("param_source", "ANDROID")
                    logger.d("param_cartType", "tah")
                    Analytics2.logEvent("getTahStatusOnBrowsePage", logger)
                }


                Objects.toString(response.body())
                // The cast assumes that T is AddToTahCartResponse; a null body gives no toast.
                if (response.code() == 200) {
                    val tahStatus: AddToTahCartResponse? =
                        response.body() as AddToTahCartResponse?
                    if (tahStatus != null) {
                        Toast.makeText(activity, tahStatus.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {

                if (response.code() != 200) {
                    val logger = BlueStoneApplication.instance.crashReporter
                    logger.d(
                        "user_email", BrowsePageActivity.encodeValue(
                            activity,
                            SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                        )
                    )
                    if (response.body() != null) {
                        logger.d("responseString", response.body().toString())
                    }
                    logger.d("apiName", "/deliverydate/design/get")
                    logger.d("methodType", "get")
                    logger.d("param_designId", customizationId)
                    logger.d("param_pincode", activity.pincode)
                    logger.d("statusCode", response.code().toString())
                    Analytics2.logEvent("callDeliveryDateApi", logger)
                }
                if (response.code() == 200) {
                    // When response.code() is 200, a missing body or detail map is treated as an
                    // empty map.
                    val edd =
                        response.body() as CustomizationIdVsCustomizationDetailsForEDD?
                    val custDetailsMap: Map<String, CustomizationDetails>? =
                        edd?.designEddDetails
                    // Both values stay at their defaults unless the loop below finds an entry.
                    var isTahAvailable = false
                    var tahCustId = ""
                    // getTahAvailable does not depend on the entry, so when it is true tahCustId
                    // ends up as the last entry's customizationId; for entries A and B it becomes
                    // B. When the flag is false or the map is empty, no cart request is sent.
                    for (details in custDetailsMap.orEmpty().values) {
                        if (SharedPreferenceHandler.getInstance()
                                .getTahAvailable()
                        ) {
                            tahCustId = details.customizationId.toString()
                            isTahAvailable = true
                        }
                    }
                    if (isTahAvailable) {
                        // The cart request uses tahCustId from the delivery response, not the
                        // customizationId this callback was built with.
                        activity.blueStoneService
                            .addToTahCart(tahCustId, "tah", "ANDROID")
                            .enqueue(
                                TahCallback(
                                    0,
                                    activity,
                                    tahCustId
                                )
                            )
                    } else {
                        // This branch runs for a 200 response with no usable entry or with the
                        // stored flag off.
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.tah_not_available),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (mode) {
            0 -> t.toString()
            else -> t.message
        }
    }
}
