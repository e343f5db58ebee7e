/*
 * Handles Retrofit responses and failures for five different requests through one Callback. The
 * integer kind picks the branch in onResponse and onFailure, and the two untyped arguments carry
 * whatever that branch casts them to. Kinds 0 and 3 update the gold-coin browse screen and the
 * wishlist screen directly, kind 2 stores phone numbers in shared preferences, kind 4 sets a
 * boolean on a view model, and kind 1 only reports. In every kind a status other than 200 first
 * fills the application's analytics manager with request details and logs them, before any success
 * handling. Outside kind 0's try block, an argument that does not match its kind's cast throws
 * ClassCastException.
 */
package api.callbacks

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.BrowsePageGoldCoinsApiResponse
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.Product
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.models.home.PropertiesDetail
import com.tellabex.android.models.product.UserDetails
import com.tellabex.android.repository.product.model.CommonApiResponse
import app.auth2.AuthApiClient
import app.viewmodel.ProductViewModel
import app.network2.ApiCallback
import analytics.Analytics2
import app.ui.RecyclerTitleBinding
import bindings.AppComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// One callback class shared by several requests; `kind` selects the handling.
class ResponseCallback<T> : Callback<T> {
    /**
     * Picks the branch in both onResponse and onFailure; only values 0 to 4 are handled, and any
     * other value makes both callbacks do nothing.
     */
    @JvmField
    val kind: Int
    /**
     * firstArg is a String for kinds 0, 1 and 3, an AuthApiClient for kind 2 and a
     * ProductViewModel for kind 4; secondArg is the BrowsePageGoldCoinActivity for kind 0, an
     * AuthApiClient for kind 1, an ApiCallback used only on failure for kind 2, the
     * WishlistActivity for kind 3 and a UserDetails for kind 4.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?

    constructor(kind: Int, firstArg: Any?, secondArg: Any?) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Sets the same fields with the argument order swapped and firstArg limited to String?, so it
     * fits only the kinds whose firstArg is a String (0, 1 and 3).
     */
    constructor(secondArg: Any?, kind: Int, firstArg: String?) {
        this.kind = kind
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    /**
     * Retrofit calls this for every HTTP reply, error codes included, so each branch checks
     * response.code() itself: a code other than 200 is reported first, then the branch decides
     * whether the body counts as success.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> {
                try {
                    // Non-200 replies go to logError with the product request's fixed query
                    // parameters and the category from firstArg; control then falls through to the
                    // empty-view handling at the end of the try.
                    if (response.code() != 200) {
                        val activity = secondArg as BrowsePageGoldCoinActivity
                        val category = firstArg as String
                        val analytics = BlueStoneApplication.instance.analyticsManager
                        analytics.put(
                            "user_email",
                            BrowsePageGoldCoinActivity.encodeValue(
                                activity,
                                SharedPreferenceHandler.getInstance().userDetails.email
                            )
                        )
                        // For a non-2xx code Retrofit leaves body() null, so responseString is
                        // added only for other non-200 codes such as 201.
                        val body = response.body()
                        if (body != null) analytics.put("responseString", body.toString())
                        analytics.put("apiName", "/mobileapp/product")
                        analytics.put("methodType", "get")
                        analytics.put("param_main_category", "jewellery")
                        analytics.put("param_category", category)
                        analytics.put("param_limit", "24")
                        analytics.put("param_width", "418")
                        analytics.put("statusCode", response.code().toString())
                        analytics.logError(Throwable("getGoldCoinsProduct"))
                    }

                    // Success needs both HTTP 200 and a body status of "200"; for example, HTTP
                    // 200 with status "500" skips this block and ends in the empty view below.
                    if (response.code() == 200) {
                        val apiResponse = response.body() as BrowsePageGoldCoinsApiResponse?
                        if (apiResponse != null && apiResponse.status == "200") {
                            val apiResponse1 = response.body()
                            // A zero total_product_count hides the spinner, shows the empty view
                            // and returns, so the fallback at the end of the try does not run a
                            // second time.
                            if ((apiResponse1 as BrowsePageGoldCoinsApiResponse).total_product_count == 0) {
                                val activity1 = secondArg as BrowsePageGoldCoinActivity
                                (activity1.binding.progressView as ProgressBar).setVisibility(View.GONE)
                                val activity2 = secondArg as BrowsePageGoldCoinActivity
                                ((activity2.binding.emptyView as RecyclerTitleBinding).root as ConstraintLayout)
                                    .setVisibility(View.VISIBLE)
                                return
                            } else {
                                // For a non-empty result the list is shown and the spinner and
                                // empty view are hidden; the products then become the activity's
                                // list and a new adapter is attached.
                                val activity3 = secondArg as BrowsePageGoldCoinActivity
                                ((activity3.binding.contentView as AppComponent).listView as RecyclerView)
                                    .setVisibility(View.VISIBLE)
                                val activity4 = secondArg as BrowsePageGoldCoinActivity
                                (activity4.binding.progressView as ProgressBar).setVisibility(View.GONE)
                                val activity5 = secondArg as BrowsePageGoldCoinActivity
                                ((activity5.binding.emptyView as RecyclerTitleBinding).root as ConstraintLayout)
                                    .setVisibility(View.GONE)
                                val activity6 = secondArg as BrowsePageGoldCoinActivity
                                val apiResponse2 = response.body() as BrowsePageGoldCoinsApiResponse?
                                val products: List<Product>? = apiResponse2?.products
                                // products is forced non-null and cast to ArrayList; a null list
                                // or another List type throws here, and the catch below turns that
                                // into the empty view.
                                activity6.goldCoinProductsList = products!! as ArrayList<Product>
                                val activity7 = secondArg as BrowsePageGoldCoinActivity
                                val adapter = GoldCoinProductAdapter(
                                    activity7.goldCoinProductsList,
                                    secondArg as BrowsePageGoldCoinActivity
                                )
                                activity7.adapter = adapter
                                val activity8 = secondArg as BrowsePageGoldCoinActivity
                                val recyclerView = (activity8.binding.contentView as AppComponent).listView as RecyclerView
                                val activity9 = secondArg as BrowsePageGoldCoinActivity
                                recyclerView.setAdapter(activity9.adapter)
                                val activity10 = secondArg as BrowsePageGoldCoinActivity
                                // Filters are applied only when the launching intent has a weight
                                // extra, and only after the adapter has been attached.
                                if (activity10.getIntent().hasExtra("weight")) {
                                    BrowsePageGoldCoinActivity.applyFilters(secondArg as BrowsePageGoldCoinActivity)
                                }
                                val activity11 = secondArg as BrowsePageGoldCoinActivity
                                // The page view event receives the whole response; the return
                                // skips the fallback below.
                                activity11.sendPageViewEvent(response)
                                return
                            }
                        }
                    }
                    // Reached for a non-200 code, a null body or a body status other than "200":
                    // the spinner is hidden and the empty view is shown.
                    val activity12 = secondArg as BrowsePageGoldCoinActivity
                    (activity12.binding.progressView as ProgressBar).setVisibility(View.GONE)
                    val activity13 = secondArg as BrowsePageGoldCoinActivity
                    ((activity13.binding.emptyView as RecyclerTitleBinding).root as ConstraintLayout)
                        .setVisibility(View.VISIBLE)
                } catch (exception: Exception) {
                    // Any exception in this branch, such as a failed cast or a null products list,
                    // ends in the same empty-view state; the as? casts make a wrong argument a
                    // no-op here instead of a second exception.
                    exception.toString()
                    (secondArg as? BrowsePageGoldCoinActivity)?.let { failedActivity ->
                        (failedActivity.binding.progressView as? ProgressBar)?.setVisibility(View.GONE)
                        ((failedActivity.binding.emptyView as? RecyclerTitleBinding)?.root as? ConstraintLayout)
                            ?.setVisibility(View.VISIBLE)
                    }
                }
            }

            // Adding to the wishlist only handles non-200 replies, by logging an analytics event:
            // secondArg prepares the email and firstArg supplies the product code. A 200 reply
            // does nothing.
            1 -> {
                if (response.code() != 200) {
                    val analytics = BlueStoneApplication.instance.analyticsManager
                    analytics.put(
                        "user_email",
                        (secondArg as AuthApiClient).prepareEmailForAnalytics(
                            SharedPreferenceHandler.getInstance().userDetails.email
                        )
                    )
                    val body = response.body()
                    if (body != null) analytics.put("responseString", body.toString())
                    analytics.put("apiName", "mobileapp/wishlist/addProduct")
                    analytics.put("methodType", "post")
                    analytics.put("parameter_productCode", firstArg as String)
                    analytics.put("statusCode", response.code().toString())
                    Analytics2.logEvent("addProductToWishlist", analytics)
                }
            }

            // For the properties request, a 200 reply with body status "200" stores the numbers
            // from getCsPhoneNumber and getHtoPhoneNumber in shared preferences; any other reply
            // only produces the analytics event.
            2 -> {
                if (response.code() != 200) {
                    val analytics = BlueStoneApplication.instance.analyticsManager
                    analytics.put(
                        "user_email",
                        (firstArg as AuthApiClient).prepareEmailForAnalytics(
                            SharedPreferenceHandler.getInstance().userDetails.email
                        )
                    )
                    val body = response.body()
                    if (body != null) analytics.put("responseString", body.toString())
                    analytics.put("apiName", "mobileapp/properties")
                    analytics.put("methodType", "get")
                    analytics.put("statusCode", response.code().toString())
                    Analytics2.logEvent("mobileProperties", analytics)
                }

                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null && (body as PropertiesDetail).status.equals("200")) {
                        val propertiesBody = response.body() as PropertiesDetail
                        SharedPreferenceHandler.getInstance().setPhoneCallNumbers(
                            propertiesBody.getCsPhoneNumber(),
                            propertiesBody.getHtoPhoneNumber()
                        )
                    }
                }
            }

            // When removing from the wishlist, a success hides the spinner, and an empty adapter
            // swaps the list for bottomBar; any other reply shows the error snackbar.
            3 -> {
                if (response.code() != 200) {
                    val analytics = BlueStoneApplication.instance.analyticsManager
                    analytics.put(
                        "user_email",
                        WishlistActivity.decodeValue(
                            secondArg as WishlistActivity,
                            SharedPreferenceHandler.getInstance().userDetails.email
                        )
                    )
                    val body = response.body()
                    if (body != null) analytics.put("responseString", body.toString())
                    analytics.put("apiName", "mobileapp/wishlist/removeItem")
                    analytics.put("methodType", "post")
                    analytics.put("parameter_productCode", firstArg as String)
                    analytics.put("statusCode", response.code().toString())
                    Analytics2.logEvent("removeProductFromWishlist", analytics)
                }

                // This needs both HTTP 200 and a body status of "200"; any non-200 code therefore
                // shows the snackbar in addition to the analytics event above.
                if (response.code() == 200 && (response.body() as CommonApiResponse).status.equals("200")) {
                    val activity = secondArg as WishlistActivity
                    activity.progressBar.setVisibility(View.GONE)
                    // The adapter count is read as it stands when the reply arrives; a count of 0,
                    // for example after the last item was removed, hides the list and shows
                    // bottomBar.
                    if (activity.wishlistRecycler.getAdapter() != null &&
                        activity.wishlistRecycler.getAdapter()!!.itemCount == 0
                    ) {
                        activity.wishlistRecycler.setVisibility(View.GONE)
                        activity.bottomBar.setVisibility(View.VISIBLE)
                    }
                } else {
                    (secondArg as WishlistActivity).showErrorSnackbar()
                }
            }

            // Booking a sizer: userDetailsResult becomes true for HTTP 200 whatever the body
            // contains and false otherwise, and onFailure also sets false, so each call ends in
            // one result. setValue expects the main thread, which is where Retrofit delivers
            // callbacks by default on Android.
            4 -> {
                if (response.code() != 200) {
                    val analytics = BlueStoneApplication.instance.analyticsManager
                    analytics.put(
                        "user_email",
                        ProductViewModel.encryptEmail(
                            firstArg as ProductViewModel,
                            SharedPreferenceHandler.getInstance().userDetails.email
                        )
                    )
                    val body = response.body()
                    if (body != null) analytics.put("responseString", body.toString())
                    analytics.put("apiName", "productsizerhelp/bookproductsizer")
                    analytics.put("methodType", "post")
                    // The whole UserDetails is logged through its toString().
                    analytics.put("parameter_userDetails", (secondArg as UserDetails).toString())
                    analytics.put("statusCode", response.code().toString())
                    Analytics2.logEvent("postUserDetails", analytics)
                }

                if (response.code() == 200) {
                    (firstArg as ProductViewModel).userDetailsResult.setValue(true)
                } else {
                    (firstArg as ProductViewModel).userDetailsResult.setValue(false)
                }
            }
        }
    }

    /**
     * Runs when no response exists, such as on network or conversion errors, so no analytics are
     * sent here; each kind only restores its UI or notifies its listener, and kinds 1 and 3 ignore
     * the failure.
     */
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        when (kind) {
            0 -> {
                throwable.message
                // This reaches the same end state as a failed response, with the spinner hidden
                // and the empty view shown, but it is not inside a try, so a wrong secondArg
                // throws.
                val activity = secondArg as BrowsePageGoldCoinActivity
                (activity.binding.progressView as ProgressBar).setVisibility(View.GONE)
                val activity2 = secondArg as BrowsePageGoldCoinActivity
                ((activity2.binding.emptyView as RecyclerTitleBinding).root as ConstraintLayout)
                    .setVisibility(View.VISIBLE)
            }

            1 -> Unit
            // Forwards the error to the ApiCallback in secondArg; the !! throws if secondArg is
            // null.
            2 -> (secondArg as ApiCallback?)!!.onError(throwable)
            3 -> return
            // Setting false lets kind 4 observers treat a network failure the same way as a
            // non-200 booking reply.
            4 -> (firstArg as ProductViewModel).userDetailsResult.setValue(false)
        }
    }
}
