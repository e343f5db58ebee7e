/*
 * Handles two Retrofit replies for the browse page. With kind 0 it handles the user-context reply,
 * copying login state, pincode, the video call cart banner and the cart badge into
 * BrowsePageActivity and SharedPreferenceHandler. With any other kind it handles the wishlist
 * reply, adding its product ids to activity.pendingItems and then calling activity.loadPage(). The
 * wishlist branch calls loadPage on success, on a non-200 code and on network failure, and skips
 * it only when an exception is thrown first. Non-200 codes are reported to analytics before
 * anything else.
 */
package app.browse.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.user_context.UserContextApiResponse
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.models.wishlist.WishlistData
import com.tellabex.android.models.wishlist.Wishlist
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import analytics.AnalyticsLogger
import analytics.Analytics2

// kind 0 handles the user context response, any other value the wishlist response.
class UserContextWishlistCallback<T>(
    val activity: BrowsePageActivity,
    val kind: Int,
) : Callback<T> {
    override fun onResponse(
        call: Call<T>,
        response: Response<T>,
    ) {
        when (kind) {
            0 -> {
                // User-context errors go through Analytics2.sendLog under "userContextApiData"
                // instead of logError.
                if (response.code() != 200) {
                    val analyticsLogger: AnalyticsLogger = BlueStoneApplication.instance.analyticsManager
                    analyticsLogger.put("user_email", BrowsePageActivity.encodeValue(activity, SharedPreferenceHandler.getInstance().userDetails.email))
                    if (response.body() != null) analyticsLogger.put("responseString", response.body().toString())
                    analyticsLogger.put("apiName", "/user-context")
                    analyticsLogger.put("methodType", "get")
                    analyticsLogger.put("statusCode", response.code().toString())
                    Analytics2.sendLog("userContextApiData", analyticsLogger)
                }
                response.toString()
                if (response.code() == 200) {
                    val userContextApiResponse = response.body() as UserContextApiResponse?
                    val isUserLogin = SharedPreferenceHandler.getInstance().isLoggedIn
                    // When the server reports a logged-out session but local preferences still say
                    // logged in, the user is logged out locally; a null body does not trigger this
                    // because null is not equal to false.
                    if (userContextApiResponse?.isLoggedIn == false && isUserLogin) {
                        SharedPreferenceHandler.getInstance().logoutUser()
                        Toast.makeText(activity, "Session Expired", Toast.LENGTH_LONG).show()
                    }
                    val cartItemsCount = userContextApiResponse?.cartItemsCount
                    // A missing count is treated as 0, which hides the banner below.
                    val videoCallTahItemsCount: Int = userContextApiResponse?.videoCallTahItemsCount?.toInt() ?: 0
                    userContextApiResponse?.maxTAHCount?.toInt()
                    // pageLimit is overwritten only when maxVideoCallCount is present, and it
                    // becomes the denominator in the banner text.
                    userContextApiResponse?.maxVideoCallCount.let { it?.let { activity.pageLimit = it } }
                    userContextApiResponse?.guessedPincode.let { it?.let { activity.usePincode = it } }
                    // Only a pincode the server did not guess is stored, and then the pincode
                    // popup is turned off; a guessed or absent value leaves the stored pincode
                    // alone.
                    if (userContextApiResponse?.guessedPincode == false) {
                        userContextApiResponse?.pincode.let {
                            it?.let {
                                activity.pincode = it
                                SharedPreferenceHandler.getInstance().setPincode(activity.pincode)
                            }
                        }
                        SharedPreferenceHandler.getInstance().setShowTahPincodePopup(false)
                    }
                    // An empty pincode shows the "Pincode" placeholder instead.
                    if (activity.pincode.isEmpty()) {
                        activity.binding.browsePage.pincodeText.setText("Pincode")
                    } else {
                        activity.binding.browsePage.pincodeText.setText(activity.pincode)
                    }
                    if (videoCallTahItemsCount > 0) {
                        // For example, a count of 2 with pageLimit 5 gives "2/5 design(s) in
                        // <strong>Video Call</strong> cart", with HTML markup inside the text.
                        BrowsePageActivity.showBanner(
                            videoCallTahItemsCount,
                            activity,
                            "$videoCallTahItemsCount/" + activity.pageLimit + " design(s) in <strong>Video Call</strong> cart"
                        )
                    } else {
                        activity.binding.tahBannerWrapper.tahBanner.visibility = View.GONE
                    }
                    // A null cart count counts as 0; a count of 3 shows the badge with "3".
                    if ((cartItemsCount ?: 0) > 0) {
                        activity.binding.productRow.label.visibility = View.VISIBLE
                        activity.binding.productRow.label.text = cartItemsCount.toString()
                    } else {
                        activity.binding.productRow.label.visibility = View.GONE
                    }
                }
            }

            else -> {
                Log.e("BrowsePageActivity", "onResponse: $response")
                try {
                    if (response.code() != 200) {
                        val analyticsLogger: AnalyticsLogger = BlueStoneApplication.instance.analyticsManager
                        analyticsLogger.put("user_email", BrowsePageActivity.encodeValue(activity, SharedPreferenceHandler.getInstance().userDetails.email))
                        if (response.body() != null) analyticsLogger.put(
                            "responseString", response.body().toString()
                        )
                        analyticsLogger.put("apiName", "mobileapp/wishlist/view" as String)
                        analyticsLogger.put("methodType", "get")
                        analyticsLogger.put("statusCode", response.code().toString())
                        analyticsLogger.logError(Throwable("wishlist"))
                    }
                    if (response.code() == 200) {
                        val wishlistData = response.body() as WishlistData?
                        if (wishlistData?.status == "200") {
                            val wishlistData = response.body() as WishlistData?
                            wishlistData?.wishlist?.forEach { wishlist2: Wishlist ->
                                activity.pendingItems.add(
                                    wishlist2.product_id
                                )
                            }
                        }
                    }
                    // The ids are added before loadPage runs, so pendingItems is already filled
                    // when it does.
                    activity.loadPage()
                } catch (e: Exception) {
                    Log.e("BrowsePageActivity", "getWishlistData onResponse: $e")
                }
            }
        }
    }

    override fun onFailure(
        call: Call<T>,
        t: Throwable,
    ) {
        when (kind) {
            0 -> {
                // A user-context failure is only logged, leaving the pincode text, banner and
                // badge as they were.
                Log.e("BrowsePageActivity", "callUserContextApi onFailure: " + t.message)
            }

            else -> {
                Log.e("BrowsePageActivity", "getWishlistData onFailure: $t")
                // A wishlist failure still loads the page, just without any pending items.
                activity.loadPage()
            }
        }
    }
}
