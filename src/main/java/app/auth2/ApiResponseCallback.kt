package app.auth2

import analytics.Analytics2
import app.binding.BrowsePageBinding
import app.browse.callbacks.TahCallback
import app.network2.ApiCallback
import app.auth2.AuthApiClient
import retrofit2.Call
import retrofit2.Callback
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.browsepage.browse_page.models.StoreAndTahResponse
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.data.network.Response
import com.tellabex.android.data.network.models.UserExistsData
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CommonApiResponse
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import java.util.HashMap

// kind selects the request handled: 0 user check, 1 video call cart add, 2 pincode store lookup, other wishlist add to cart.
class ApiResponseCallback<T>(val context: Any?, val argument: String, val payload: Any?, val kind: Int) :
    Callback<T> {

    /**
     * Builds the kind 1 (video call cart add) callback: context holds the activity, argument holds
     * the customization id that is later logged as param_customizationId, and payload holds the
     * design item, which may be null.
     */
    constructor(designItem: DesignItem?, browsePageActivity: BrowsePageActivity, str: String) : this(
        kind = 1,
        context = browsePageActivity,
        argument = str,
        payload = designItem
    ) {

    }

    /**
     * Builds the kind 2 (pincode store lookup) callback with roles shifted from kind 1: argument
     * is the pincode, context holds the nullable second string later passed to the design
     * availability request, and payload holds the activity.
     */
    constructor(str: String, browsePageActivity: BrowsePageActivity, str2: String?) : this(
        kind = 2,
        context = str2,
        argument = str,
        payload = browsePageActivity
    ) {

    }

    /**
     * Each branch reads context, argument and payload under the roles its kind gives them, so a
     * callback built with the wrong types for its kind throws a ClassCastException here rather
     * than failing quietly.
     */
    override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
        when (kind) {
            0 -> {
                // Only exactly 200 counts as success for logging, so a 201 is still reported as a
                // failure event even though its body is passed on below.
                if (response.statusCode != 200) {
                    val analyticsManager = BlueStoneApplication.instance.analyticsManager
                    // context must implement AuthApiClient here. It is used to sanitize the
                    // logged email and body.
                    val productClickListener: AuthApiClient = (context as AuthApiClient)
                    analyticsManager.addParam(
                        "user_email",
                        productClickListener.prepareEmailForAnalytics(
                            SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                        )
                    )
                    // Retrofit sets body() only for 2xx responses, so on a failed call this field
                    // is usually left out of the event.
                    if (response.body != null) {
                        analyticsManager.addParam(
                            "responseString",
                            productClickListener.prepareEmailForAnalytics(((response.body as Response<*>)!!).toString())
                        )
                    }
                    analyticsManager.addParam("apiName", "mobileapp/check-user")
                    analyticsManager.addParam("methodType", "post")
                    analyticsManager.addParam("parameters", argument)
                    analyticsManager.addParam("statusCode", response.statusCode.toString())
                    Analytics2.sendEvent("checkIfUserExists", analyticsManager)
                }
                // The caller always gets a UserExistsData: a missing body becomes a "does not
                // exist" answer with a fixed message instead of an error, so onError is reached
                // only through onFailure.
                if (response.body == null) {
                    val userExistsData = UserExistsData()
                    userExistsData.setMessage("Null From BackEnd")
                    userExistsData.setUserExists(false)
                    (payload as ApiCallback).onResponse(userExistsData)
                } else {
                    (payload as ApiCallback).onResponse((response.body as Response<*>)!!.getData() as UserExistsData)
                }
            }
            1 -> {
                // The tracking map is filled for every response, and only its Error Flag tells
                // success from failure.
                val hashMap = HashMap<String, Any>()
                hashMap["Page Name"] = "PLP"
                hashMap["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
                hashMap["Currency"] = "INR"
                // A null design item is allowed; each product field below is then skipped, and the
                // event still carries page, login, currency and the error flag.
                val designItem = payload as DesignItem?
                if (designItem != null) {
                    val designIdAsStr = designItem.designId.toString()
                    hashMap["Product Id"] = designIdAsStr
                }
                if (designItem != null) {
                    val designName = designItem.designName
                    if (designName != null) {
                        hashMap["Product Name"] = designName
                    }
                }
                if (designItem != null) {
                    val categoryType = designItem.categoryType
                    if (categoryType != null) {
                        hashMap["Category Name"] = categoryType
                    }
                }
                if (designItem != null) {
                    val price = designItem.price
                    if (price != null) {
                        // Strips commas, the rupee sign and spaces before parsing, so "₹ 1,250"
                        // becomes 1250; anything else left in the string, such as a decimal point,
                        // makes toInt throw a NumberFormatException and ends the callback.
                        val startTimestamp =
                            price.replace(",", "").replace("₹", "").replace(" ", "").toInt()
                        hashMap["MRP"] = startTimestamp
                        val discountedPrice = designItem.discountedPrice
                        // Selling Price and Discount are only set when both prices are present,
                        // since the discount is MRP minus selling price: 1250 and 999 give 251.
                        if (discountedPrice != null) {
                            val intValue =
                                discountedPrice.replace(",", "").replace("₹", "").replace(" ", "")
                                    .toInt()
                            hashMap["Selling Price"] = intValue
                            hashMap["Discount"] = startTimestamp - intValue
                        }
                    }
                }
                hashMap["Error Flag"] = false
                // Starts false and flips to true for any code other than 200, so the same event
                // name covers both outcomes.
                if (response.statusCode != 200) {
                    hashMap["Error Flag"] = true
                }
                val browsePageActivity = context as BrowsePageActivity
                BrowsePageActivity.instance
                // The user facing event is tracked before the failure diagnostics are sent, so it
                // is recorded even for failed calls.
                browsePageActivity.trackEvent("Added to Video Call Cart", hashMap)
                if (response.statusCode != 200) {
                    val analyticsManager = BlueStoneApplication.instance.analyticsManager
                    analyticsManager.addParam(
                        "user_email",
                        BrowsePageActivity.encodeValue(
                            browsePageActivity,
                            SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                        )
                    )
                    if (response.body != null) {
                        analyticsManager.addParam("responseString", response.body!!.toString())
                    }

                    analyticsManager.addParam("apiName", "checkout/cart/add-to-tah-cart")
                    analyticsManager.addParam("methodType", "post")
                    analyticsManager.addParam("statusCode", response.statusCode.toString())
                    analyticsManager.addParam("param_customizationId", argument)
                    analyticsManager.addParam("param_source", "ANDROID")
                    analyticsManager.addParam("param_cartType", "videoCallTah")
                    Analytics2.sendEvent("getVcStatusOnBrowsePage", analyticsManager)
                }
                val responseObject = response.body.toString()
                // The toast and banner need both a 200 code and a body; a 200 with an empty body
                // changes no UI.
                if (response.statusCode == 200 && response.body != null) {
                    val addToVcCartResponse: AddToVcCartResponse? =
                        response.body as AddToVcCartResponse?
                    if (addToVcCartResponse != null) {
                        Toast.makeText(
                            browsePageActivity,
                            addToVcCartResponse.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        val activeVideoCallCount: String? =
                            addToVcCartResponse.activeVideoCallCount
                        if (activeVideoCallCount != null) {
                            // Integer.parseInt throws on a non-numeric count, so the server must
                            // send digits here.
                            val parseInt: Int = Integer.parseInt(activeVideoCallCount)
                            // With a count of "3" and a page limit of 5 the banner text is "3/5
                            // design(s) in <strong>Video Call</strong> cart"; the HTML tag is part
                            // of the text handed to showBanner.
                            BrowsePageActivity.showBanner(
                                parseInt,
                                browsePageActivity,
                                parseInt.toString() + "/" + browsePageActivity.pageLimit + " design(s) in <strong>Video Call</strong> cart"
                            )
                        }
                    }
                }
            }
            2 -> {
                // Both branches build the same "Pincode Entered" event and differ only in the
                // Error Flag, which is true for any code other than 200.
                if (response.statusCode != 200) {
                    val hashMap: HashMap<String, Any> =
                        Analytics2.paramMapOf("Page Name", "PLP");
                    hashMap["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
                    if (argument.isEmpty()) {
                        hashMap["Pincode"] = ""
                    } else {
                        hashMap["Pincode"] = argument
                    }
                    hashMap["Error Flag"] = true
                    val browsePageActivity = payload as BrowsePageActivity
                    BrowsePageActivity.instance
                    browsePageActivity.trackEvent("Pincode Entered", hashMap)
                } else {
                    val hashMap: HashMap<String, Any> =
                        Analytics2.paramMapOf("Page Name", "PLP");
                    hashMap["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
                    if (argument.isEmpty()) {
                        hashMap["Pincode"] = ""
                    } else {
                        hashMap["Pincode"] = argument
                    }
                    hashMap["Error Flag"] = false
                    val browsePageActivity = payload as BrowsePageActivity
                    BrowsePageActivity.instance
                    browsePageActivity.trackEvent("Pincode Entered", hashMap)
                }
                // Unlike kinds 0 and 1, the email is logged here as stored, without passing
                // through an activity helper.
                if (response.statusCode != 200) {
                    val analyticsManager = BlueStoneApplication.instance.analyticsManager
                    analyticsManager.addParam(
                        "user_email",
                        SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                    )
                    if (response.body != null) {
                        analyticsManager.addParam("responseString", response.body!!.toString())
                    }
                    analyticsManager.addParam(
                        "apiName",
                        "physical-store/store-and-tahhub-details"
                    )
                    analyticsManager.addParam("methodType", "get")
                    analyticsManager.addParam("param_pincode", argument)
                    analyticsManager.addParam("statusCode", response.statusCode.toString())
                    Analytics2.sendEvent("getStoreAndTahAvailabity", analyticsManager)
                }
                // On success the store panel is shown and the TAH panel hidden before the body is
                // checked, so a 200 with no body still switches the panels and shows the pincode.
                if (response.statusCode == 200) {
                    val browsePageActivity = payload as BrowsePageActivity
                    val browsePageBinding: BrowsePageBinding =
                        browsePageActivity.binding.h as BrowsePageBinding
                    browsePageBinding.storeLayout.setVisibility(View.VISIBLE)
                    browsePageBinding.tahLayout.setVisibility(View.GONE)
                    (browsePageActivity.binding.f as ProgressBar).setVisibility(View.GONE)
                    browsePageBinding.pincodeText.setText(argument)
                    val storeAndTahResponse: StoreAndTahResponse? =
                        response.body as StoreAndTahResponse?
                    if (storeAndTahResponse != null) {
                        // Both availability flags are stored from the response before the pincode
                        // ids are updated, and the tab refresh below reads the stored state.
                        SharedPreferenceHandler.getInstance()
                            .setDisAvailable(storeAndTahResponse.hasStores)
                        SharedPreferenceHandler.getInstance()
                            .setTahAvailable(storeAndTahResponse.hasTAH)
                        // The checks are ordered: no TAH clears only the wid pincode, and stores
                        // without TAH never reach the stores check. With hasTAH false and
                        // hasStores false, wid is cleared while sid keeps its earlier value. Both
                        // ids are stored only when both flags are true.
                        if (!storeAndTahResponse.hasTAH) {
                            SharedPreferenceHandler.getInstance().setWidPincode("")
                        } else if (!storeAndTahResponse.hasStores) {
                            SharedPreferenceHandler.getInstance().setSidPincode("")
                        } else {
                            SharedPreferenceHandler.getInstance()
                                .setSidPincode(storeAndTahResponse.sid)
                            SharedPreferenceHandler.getInstance()
                                .setWidPincode(storeAndTahResponse.wid)
                        }
                        // Compares the selected tab with the second filter tab by equality; that
                        // tab reloads the store view, and every other tab reloads the full list.
                        if (browsePageActivity.selectedTab == browsePageActivity.filterTabs
                                .get(1)
                        ) {
                            browsePageActivity.showDisTab()
                        } else {
                            browsePageActivity.showAllTab()
                        }
                    }
                    // The follow-up design availability request runs only when a second string was
                    // given to the kind 2 constructor. It uses the activity's own pincode, not
                    // argument, and its result goes to TahCallback with kind 1.
                    val str = context as String?
                    if (str != null) {
                        browsePageActivity.getBlueStoneService()
                            .fetchDesignAvailability(browsePageActivity.pincode, str, null, null)
                            .enqueue(
                                TahCallback(
                                    1,
                                    browsePageActivity,
                                    str
                                )
                            )
                    }
                    val apiResponseBody: okhttp3.Response? = response.extra as okhttp3.Response?
                    val responseObject = response.body
                    apiResponseBody.toString()
                    responseObject.toString()
                } else {
                    response.body.toString()
                }
            }
            else -> {
                // For this kind context must be the wishlist activity and payload the size string,
                // both set through the primary constructor.
                if (response.statusCode != 200) {
                    val analyticsManager = BlueStoneApplication.instance.analyticsManager
                    val wishlistActivity: WishlistActivity = (context as WishlistActivity)
                    analyticsManager.addParam(
                        "user_email",
                        WishlistActivity.decodeValue(
                            wishlistActivity,
                            SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                        )
                    )
                    // The body is cast to CommonApiResponse before being turned into text, so a
                    // different body type throws here.
                    if (response.body != null) {
                        analyticsManager.addParam(
                            "responseString",
                            WishlistActivity.decodeValue(
                                wishlistActivity,
                                "" + ((response.body as CommonApiResponse?)!!)
                            )
                        )
                    }

                    analyticsManager.addParam("apiName", "mobileapp/cart/add")
                    analyticsManager.addParam("methodType", "post")
                    analyticsManager.addParam("parameter_productCode", argument)
                    // The size in payload is logged as a parameter and is not otherwise used by
                    // this callback.
                    analyticsManager.addParam("parameter_size", payload as String?)
                    analyticsManager.addParam("statusCode", response.statusCode.toString())
                    Analytics2.sendEvent("addToCart", analyticsManager)
                }
                // A non-200 code only sends the diagnostic event above; the user sees no toast for
                // it.
                if (response.statusCode == 200) {
                    // Success needs a body whose message equals "addedSuccessfully" and whose
                    // status equals the string "200", both ignoring case. Only then does the cart
                    // screen open; any other 200 body shows the failure toast.
                    val commonApiResponse: CommonApiResponse? =
                        response.body  as CommonApiResponse?
                    if (commonApiResponse != null && "addedSuccessfully"
                            .equals(commonApiResponse.message, ignoreCase = true) && "200".equals(
                            commonApiResponse.status, ignoreCase = true
                        )
                    ) {
                        val wishlistActivity = (context as WishlistActivity)
                        wishlistActivity.startActivity(
                            Intent(
                                wishlistActivity,
                                ShoppingBagUserCartActivity::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            context as WishlistActivity?,
                            "Unable to add product to Cart",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, e: Throwable) {
        when (kind) {
            // Forwards only the exception message, which may be null, so the ApiCallback never
            // receives the Throwable itself.
            0 -> (payload as ApiCallback).onError(e.message)
            1 -> e.toString()
            2 -> {
                // A network failure is tracked as a "Pincode Entered" event with the error flag
                // set, matching what a non-200 response records, but no diagnostic event is sent.
                val hashMap = HashMap<String, Any>()
                hashMap["Page Name"] = "PLP"
                hashMap["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
                if (argument.isEmpty()) {
                    hashMap["Pincode"] = ""
                } else {
                    hashMap["Pincode"] = argument
                }
                hashMap["Error Flag"] = true
                val browsePageActivity: BrowsePageActivity = payload as BrowsePageActivity
                BrowsePageActivity.instance
                browsePageActivity.trackEvent("Pincode Entered", hashMap)
                e.message
            }
            else -> Toast.makeText(
                context as WishlistActivity?,
                "Unable to add product to Cart",
                Toast.LENGTH_LONG
            ).show()
        }
    }


}

// Retrofit's Response read under the names this file uses: status code, body and the raw response.
private val retrofit2.Response<*>.statusCode: Int get() = code()
/**
 * Retrofit returns null from body() for non-2xx responses, so every read through this property
 * must allow null.
 */
private val retrofit2.Response<*>.body: Any? get() = body()
/**
 * Exposes the underlying OkHttp response, which carries the raw status and headers without the
 * body.
 */
private val retrofit2.Response<*>.extra: Any? get() = raw()
