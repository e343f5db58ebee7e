/*
 * Retrofit callback for the wishlist add and remove requests on the browse page. In both modes, a
 * non-200 status only records request context on the crash reporter and logs an analytics event. A
 * 200 reply is cast to CommonApiResponse, and its status string decides the outcome: "200" shows a
 * snackbar confirming the add or removal, while "404" logs the user out, clears pendingItems and
 * reloads the page. The position, productCode and url values are used only as logged context.
 */
package app.browse.callbacks

import android.graphics.Color
import android.view.View
import android.widget.Toast
import analytics.Analytics2
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CommonApiResponse
import com.tellabex.android.R
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Mode 0 handles adding a product to the wishlist, any other mode handles removing it.
class WishlistCallback<T>(
    private val activity: BrowsePageActivity,
    private val position: Int,
    private val productCode: String?,
    private val mode: Int
) : Callback<T> {

    /**
     * Only logged; the remove branch derives its path by replacing "addProduct" with "removeItem",
     * which turns ".../wishlist/addProduct" into ".../wishlist/removeItem".
     */
    private val url = "https://www.store.example/mobileapp/wishlist/addProduct"

    override fun onResponse(call: Call<T>, response: Response<T>) {

        when (mode) {

            0 -> {

                // A response.code() other than 200 only records context for the crash reporter and
                // logs an event. Nothing is shown to the user.
                if (response.code() != 200) {
                    val logger = BlueStoneApplication.instance.crashReporter
                    logger.d(
                        "user_email", BrowsePageActivity.encodeValue(
                            activity,
                            SharedPreferenceHandler.getInstance()
                                .getUserDetails().getEmail()
                        )
                    )
                    // The body is logged only when it is non-null.
                    if (response.body() != null) {
                        logger.d(
                            "responseString",
                            (response.body()).toString()
                        )
                    }
                    logger.d(
                        "apiName",
                        "mobileapp/wishlist/addProduct"
                    )
                    logger.d(
                        "methodType",
                        "post"
                    )
                    logger.d("param_url", url)
                    logger.d(
                        "param_itemPosition", position.toString()
                    )
                    // A null productCode is logged as the text "NULL".
                    logger.d(
                        "param_productCode", productCode ?: "NULL"
                    )
                    logger.d(
                        "statusCode",
                        response.code().toString()
                    )
                    Analytics2.logEvent(
                        "addProductToWishlist", logger
                    )
                }

                // The && short-circuits, so the body is cast only when response.code() is 200. It
                // must then be a non-null CommonApiResponse, or the cast throws.
                if (response.code() == 200 && (
                            response.body() as CommonApiResponse
                            ).status == "404"
                ) {
                    // The session is cleared before loadPage runs, so the reload happens as a
                    // logged-out user.
                    SharedPreferenceHandler.getInstance().logoutUser()
                    Toast.makeText(activity, "Session Expired", Toast.LENGTH_LONG).show()
                    // Queued pending items are dropped along with the session.
                    activity.pendingItems.clear()
                    activity.loadPage()
                }

                // The status is compared as a string, so only the exact text "200" shows the
                // snackbar.
                if (response.code() == 200 && (response.body() as CommonApiResponse).status == "200") {
                    val snackbar = Snackbar.make(
                        activity.requireViewById<View>(R.id.content),
                        activity.getString(com.tellabex.android.R.string.wish_list_added),
                        -1
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        Color.parseColor("#f4743f")
                    )
                    snackbar.show()
                }
            }

            else -> {
                // These are the same logging steps as in the add branch, with the remove endpoint
                // name and event.
                if (response.code() != 200) {
                    val logger = BlueStoneApplication.instance.crashReporter
                    logger.d(
                        "user_email", BrowsePageActivity.encodeValue(
                            activity,
                            SharedPreferenceHandler.getInstance()
                                .getUserDetails().getEmail()
                        )
                    )
                    if (response.body() != null) {
                        logger.d(
                            "responseString",
                            (response.body()).toString()
                        )
                    }
                    logger.d(
                        "apiName",
                        "mobileapp/wishlist/removeItem"
                    )
                    logger.d(
                        "methodType",
                        "post"
                    )
                    // Logs the removal path, derived from url.
                    logger.d(
                        "param_url", (url.replace("addProduct", "removeItem"))
                    )
                    logger.d(
                        "param_itemPosition", (position.toString())
                    )
                    logger.d(
                        "param_productCode", (productCode ?: "NULL")
                    )
                    logger.d(
                        "statusCode", (response.code().toString())
                    )
                    Analytics2.logEvent(
                        "removeWishlistProduct", logger
                    )
                }
                // The checks run in the opposite order from the add branch; because "200" and
                // "404" exclude each other, at most one of them runs.
                if (response.code() == 200 && (response.body() as CommonApiResponse).status == "200") {
                    val snackbar = Snackbar.make(
                        activity.requireViewById<View>(R.id.content),
                        activity.getString(com.tellabex.android.R.string.wish_list_removed),
                        -1
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        Color.parseColor("#f4743f")
                    )
                    snackbar.show()
                }
                // A "404" status is handled the same way as in the add branch: logout, then a
                // toast, then the pending items are cleared and the page reloads.
                if (response.code() == 200 && (
                            response.body() as CommonApiResponse
                            ).status == "404"
                ) {
                    SharedPreferenceHandler.getInstance().logoutUser()
                    Toast.makeText(activity, "Session Expired", Toast.LENGTH_LONG).show()
                    activity.pendingItems.clear()
                    activity.loadPage()
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
    }
}
