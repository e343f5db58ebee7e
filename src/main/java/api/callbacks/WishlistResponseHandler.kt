/*
 * Handles the Retrofit result of a wishlist add or remove request made from the gold-coin browse
 * page, with the mode given at construction choosing the branch. On a non-200 HTTP code it fills
 * the shared analytics manager with the user's encoded email, the response body text, the API
 * name, the URL and the request parameters, then logs one named event. On success it shows a short
 * Snackbar over the page's content view. Network failures reach onFailure, which does nothing, so
 * they produce neither a log event nor feedback.
 */
package api.callbacks

import android.graphics.Color
import android.view.View
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CommonApiResponse
import com.tellabex.android.R
import analytics.Analytics2
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import com.google.android.material.snackbar.Snackbar

// mode 0 handles the add-to-wishlist response, any other mode the remove response.
class WishlistResponseHandler<T>(
    val activity: BrowsePageGoldCoinActivity,
    val itemPosition: Int,
    val productCode: String?,
    val mode: Int
) : Callback<T> {
    /**
     * This is the add endpoint; the remove branch builds its URL by replacing addProduct with
     * removeItem in this string.
     */
    val url: String? = "https://shop.example/mobileapp/wishlist/addProduct"

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (mode) {
            0 -> {
                // Only HTTP 200 counts as success. Any other code, including other 2xx codes, is
                // logged and ends the call without user feedback.
                if (response.code() != 200) {
                    val analytics = BlueStoneApplication.instance.analyticsManager
                    analytics.put("user_email",
                            BrowsePageGoldCoinActivity.encodeValue(activity,
                            SharedPreferenceHandler.getInstance().userDetails.email))
                    // Body text is recorded only when a body was parsed; Retrofit leaves body()
                    // null for non-2xx codes, so responseString is usually absent for those.
                    val body = response.body()
                    if (body != null) {
                        analytics.put("responseString", body.toString())
                    }
                    analytics.put("apiName", "mobileapp/wishlist/addProduct")
                    analytics.put("methodType", "post")
                    analytics.put("param_url", url ?: "")
                    analytics.put("param_itemPosition", itemPosition.toString())
                    // A missing product code is logged as the literal text NULL.
                    analytics.put("param_productCode", productCode ?: "NULL")
                    analytics.put("statusCode", response.code().toString())
                    Analytics2.logEvent("addProductToWishlist", analytics)
                    return
                }
                val snackbar = Snackbar.make(activity.requireViewById<View>(R.id.content),
                        activity.getString(com.tellabex.android.R.string.wish_list_added), -1)
                snackbar.view.setBackgroundColor(Color.parseColor("#f4743f"))
                snackbar.show()
                return
            }
            else -> {
                if (response.code() != 200) {
                    val analytics = BlueStoneApplication.instance.analyticsManager
                    analytics.put("user_email",
                            BrowsePageGoldCoinActivity.encodeValue(activity,
                            SharedPreferenceHandler.getInstance().userDetails.email))
                    val body = response.body()
                    if (body != null) {
                        analytics.put("responseString", body.toString())
                    }
                    analytics.put("apiName", "mobileapp/wishlist/removeItem")
                    analytics.put("methodType", "post")
                    analytics.put("param_url", url?.replace("addProduct", "removeItem") ?: "NULL")
                    analytics.put("param_itemPosition", itemPosition.toString())
                    analytics.put("param_productCode", productCode ?: "NULL")
                    analytics.put("statusCode", response.code().toString())
                    Analytics2.logEvent("removeProductFromWishlist", analytics)
                }
                // Unlike the add branch, removal success also needs the body's own status field to
                // equal the string 200. The body is force-unwrapped and cast to CommonApiResponse,
                // so a 200 response with no body or with another body type throws here.
                if (response.code() == 200) {
                    val body = response.body()!!
                    if ((body as CommonApiResponse).status == "200") {
                        val snackbar = Snackbar.make(activity.requireViewById<View>(R.id.content),
                                activity.getString(com.tellabex.android.R.string.wish_list_removed), -1)
                        snackbar.view.setBackgroundColor(Color.parseColor("#f4743f"))
                        snackbar.show()
                    }
                }
                return
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
    }
}
