/*
 * Lets script in a WebView drive the hosting Android screen. Each @JavascriptInterface method
 * takes strings from the page and turns them into activity launches, toolbar changes, analytics
 * calls or stored user details. setData is the main entry point. It sends JSON payloads to
 * WebEngage tracking or user updates and comma-separated store payloads to the store screen. It
 * then parses the text before the first colon as an event type for navigation, contact, product
 * and download actions. jsonToMap turns parsed JSON into plain maps and lists, and
 * paymentPageActive carries state from one setData call to the next.
 */
package app.background

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.internal.AutomaticAnalyticsLogger as AutoLoggingFlags
import com.facebook.appevents.AppEventsLogger
import app.util2.AppHelper

import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.product.ProductDescriptionActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.activities.webview.VcWebViewActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.data.network.models.UserData
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.repository.common.UserProfile
import com.tellabex.android.repository.common.WhatsAppModel
import com.google.gson.Gson
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage

import java.math.BigDecimal
import java.net.URLDecoder
import java.util.Currency

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the host activity, its WebView and its toolbar. The page calls the methods below on a
 * WebView background thread, not the main thread, so view changes are posted with runOnUiThread.
 */
class AndroidBridge(
    val activity: Activity,
    val webView: WebView,
    val toolbar: Toolbar
) {
    /**
     * A single Facebook event logger bound to the host activity, reused by every setFacebookEvent
     * call.
     */
    val facebookLogger = AppEventsLogger.newLogger(activity)
    /**
     * Set when a tracked "Payment Page Viewed" event passes through setData. It is cleared by the
     * next "Delivery Details Page Viewed", which also reports a back-button event. The flag lives
     * only as long as this bridge.
     */
    var paymentPageActive = false

    companion object {
        /** Converts a JSONObject into nested maps and lists, mapping JSONObject.NULL to null. */
        fun jsonToMap(json: JSONObject): LinkedHashMap<String, Any?> {
            val map = linkedMapOf<String, Any?>()
            // Keys are copied in the JSONObject's iteration order into a LinkedHashMap, so callers
            // see them in that order.
            json.keys().asSequence().forEach { key ->
                when (val value = json.get(key)) {
                    is JSONArray -> map[key] =
                        jsonToMap(
                            JSONObject(
                                (0 until value.length()).associate {
                                    // An array is rebuilt as an object keyed by index strings so
                                    // the same recursion can convert its elements, and values()
                                    // then returns them as a list. For example, [1, [2], null]
                                    // becomes {"0":1,"1":[2],"2":null} and then the list [1, [2],
                                    // null].
                                    it.toString() to value.get(it)
                                }
                            )
                        ).values.toList()

                    is JSONObject -> map[key] = jsonToMap(value)
                    // Matches the JSONObject.NULL sentinel by equality, so a JSON null is stored
                    // as a Kotlin null rather than the sentinel object.
                    JSONObject.NULL -> map[key] = null
                    else -> map[key] = value
                }
            }
            return map
        }
    }

    /**
     * Opens the browse screen for the URL as a VIEW intent. The launch type is set on the shared
     * TempDataManager before startActivity, so it is already in place when the launch happens.
     */
    @JavascriptInterface
    fun openAllStoreDesigns(url: String) {
        activity.apply {
            Intent(this, BrowsePageActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                startActivity(this)
            }
        }
    }

    /**
     * Routes by substring, checked in this order. Any URL containing "store" goes to
     * openAllStoreDesigns, even if it also contains "goldcoins". A "goldcoins" URL opens the
     * description screen without passing the URL. Anything else opens the browse screen the same
     * way openAllStoreDesigns does.
     */
    @JavascriptInterface
    fun openBrowsePage(url: String) {

        if (url.contains("store")) openAllStoreDesigns(url)
        else if (url.contains("goldcoins")) {
            activity.apply {
                startActivity(
                    Intent(
                        this,
                        ProductDescriptionActivity::class.java
                    )
                )
            }

        } else {

            activity.apply {
                Intent(this, BrowsePageActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                    TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                    startActivity(this)
                }
            }
        }
    }

    @JavascriptInterface
    fun openGoogleMap(url: String) {
        val gmmIntentUri =
            Uri.parse(url)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // setPackage limits the VIEW intent to the Google Maps app, so no other app is
            // offered; if Maps is absent, startActivity throws ActivityNotFoundException.
            setPackage("com.google.android.apps.maps")
        }
        activity.startActivity(mapIntent)
    }

    @JavascriptInterface
    fun openPhoneDialer(phoneNumber: String) {
        val intent = Intent()
        intent.apply {
            // ACTION_DIAL only pre-fills the dialer and needs no call permission; the user still
            // places the call.
            action = Intent.ACTION_DIAL
            data = Uri.parse("tel:$phoneNumber")
        }
        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun sendClevertapEvent(eventName: String, param: String?) {
    }

    @JavascriptInterface
    fun setData(data: String) {
        // Ignores messages that arrive while the host screen is finishing, so nothing is launched
        // from a closing activity.
        if (activity.isFinishing) return

        // Trailing empty parts are dropped, so "track:Orders" gives ["track", "Orders"] but
        // "track:" gives only ["track"]. The string must contain a colon with text after it, or
        // the index-1 read throws before any branch runs.
        val stringArray = data.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val eventType = stringArray[0]
        val eventValue = stringArray[1]
        // These contains checks search the whole raw text, so a message is routed by the first
        // marker found in this order.
        if (data.contains("we_checkout_event")) {
            val json = JSONObject(data)
            val map = jsonToMap(json)
            val bridgeData = map.get("bridgeData")
            val analyticsObj: Analytics = WebEngage.get().analytics()
            // bridgeData must be a JSON object, or the cast throws. jsonToMap always returns a
            // LinkedHashMap, so the first branch applies and the same map is edited in place.
            val bridgeDataObj: MutableMap<String, Any>? = when (bridgeData as Map<String, *>) {
                is MutableMap<*, *> -> @Suppress("UNCHECKED_CAST") bridgeData as MutableMap<String, Any>
                is Map<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    (bridgeData as Map<String, Any>).toMutableMap()
                }

                else -> null
            }
            SharedPreferenceHandler.getInstance().getWE_LUID()
            bridgeDataObj.toString()
            bridgeDataObj?.let {
                // attrEventName is the name sent to WebEngage and must be a string. It and
                // eventName are removed so they are not also sent as attributes, and "Logged In"
                // is added.
                val eventName = it["attrEventName"] as String
                it.remove("attrEventName")
                it.remove("eventName")
                it["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
                analyticsObj.track(eventName, it)

                // A delivery-details view that follows a payment-page view is reported as a back
                // press from payment. Clearing the flag means this happens once per payment-page
                // view.
                if (eventName == "Delivery Details Page Viewed" && paymentPageActive) {
                    paymentPageActive = false
                    val attributesMap = HashMap<String, Any>()
                    attributesMap["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
                    analyticsObj.track("Payment Page Back Button Clicked", attributesMap)
                }

                if (eventName == "Payment Page Viewed") {
                    paymentPageActive = true
                }
            }
        } else if (data.contains("we_user_events")) {
            val json = JSONObject(data)
            val map = jsonToMap(json)
            val bridgeData = map.get("bridgeData") as Map<String, *>
            val ccEmailId = bridgeData["we_email"] as String?
            val mobileNumber = bridgeData["we_phone"] as String?
            val firstName = bridgeData["we_first_name"] as String?
            val user = WebEngage.get().user()
            // The stored login email is set first, so an email in the payload overrides it. Fields
            // missing from the payload leave the WebEngage user unchanged.
            if (SharedPreferenceHandler.getInstance().isLoggedIn) {
                user.setEmail(SharedPreferenceHandler.getInstance().userDetails.email)
            }
            if (ccEmailId != null) {
                user.setEmail(ccEmailId)
            }
            if (mobileNumber != null) {
                user.setPhoneNumber(mobileNumber)
            }
            if (firstName != null) {
                user.setFirstName(firstName)
            }
        } else if (data.contains("storeBridgeData")) {
            // Store payloads are comma-split and read by position: fields 1 to 3 hold store id,
            // city and URL name. Each field is cut by a fixed count of leading characters and one
            // or three trailing ones. For example, a 20-character field 2 gives cityName =
            // substring(12, 19), which is indices 12 to 18.
            val storeBridgeData = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val sidSource = storeBridgeData[1].substring(
                11,
                storeBridgeData[1].length - 1
            )

            val cityName = storeBridgeData[2].substring(
                12,
                storeBridgeData[2].length - 1
            )

            val urlName = storeBridgeData[3].substring(
                13,
                storeBridgeData[3].length - 3
            )

            val singleStoreIntent = Intent(activity, StoreActivity::class.java)
            val data: ByteArray = sidSource.toByteArray(charset("UTF-8"))
            // Base64.DEFAULT ends its output with a newline, and the next step cuts that character
            // off.
            val sidWithExtraCharacter =
                Base64.encodeToString(data, Base64.DEFAULT)
            val sid =
                sidWithExtraCharacter.substring(0, sidWithExtraCharacter.length - 1)

            // Builds a lowercase hyphenated slug, e.g. "Main Road" and "Pune" give
            // "main-road-pune".
            val sidUrl = "$urlName $cityName".lowercase().replace(" ", "-")

            singleStoreIntent.putExtra("cityName", cityName)
            singleStoreIntent.putExtra("sid", sid)
            singleStoreIntent.putExtra("sidUrl", sidUrl)
            activity.startActivity(singleStoreIntent)
        }
        // Runs for every message, including the JSON and store payloads above. For those, the text
        // before the first colon is none of the listed types, so they fall to the else branch and
        // its substring checks.
        when (eventType) {
            "code" ->
                if (eventValue == "My_Scheme_Details") {
                    val intent = Intent(activity, GoldMineWebViewActivity::class.java).apply {
                        putExtra("url", URLConstants.url_goldmine_history)
                    }
                    activity.startActivity(intent)
                } else if (eventValue == "Continue_Shopping") {
                    activity.apply {
                        val intent = Intent(this, BrowsePageActivity::class.java)
                        TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.HOME_ACTIVITY)
                        intent.putExtra("categoryName", "")
                        startActivity(intent)
                        // Closes the web screen after starting the browse screen, so Back does not
                        // return to it.
                        finish()
                    }
                }

            "track" -> {
                // Hides the toolbar and records the event value as the current screen on whichever
                // known web activity hosts the bridge. It then shows that value as the toolbar
                // title; "Privacy Policy" also opens the policy page in a common web screen.
                activity.runOnUiThread { toolbar.visibility = View.GONE }
                when (activity) {
                    is GoldMineWebViewActivity -> {
                        val context = activity as GoldMineWebViewActivity
                        context.screenName = eventValue

                    }

                    is ShoppingBagUserCartActivity -> {
                        val context = activity as ShoppingBagUserCartActivity
                        context.currentScreen = eventValue

                    }

                    is CommonWebViewActivity -> {
                        (activity as CommonWebViewActivity).currentScreen = eventValue
                    }

                    is VcWebViewActivity -> {
                        val context = activity as VcWebViewActivity
                        context.currentScreen = eventValue

                    }
                }

                // Posted after the hide, so both changes reach the UI thread in order.
                activity.runOnUiThread { toolbar.title = eventValue }
                if (eventValue == "Privacy Policy") {
                    val intent = Intent(activity, CommonWebViewActivity::class.java).apply {
                        putExtra(
                            URLConstants.EXTRA_DATA_COMMON_WV,
                            "https://www.shop.example/privacy-app.html"
                        )
                    }
                    activity.startActivity(intent)
                }
            }

            "contact" ->

                if (eventValue == "call") {
                    val intent = Intent()
                    intent.apply {
                        action = Intent.ACTION_DIAL
                        this.data =
                            Uri.parse("tel:" + SharedPreferenceHandler.getInstance().customerSupportCall)
                    }
                    activity.startActivity(intent)
                } else if (eventValue == "email") {
                    val intent = Intent()
                    intent.apply {
                        // Starts a send intent with the support address pre-filled; the user picks
                        // the app and writes the message.
                        action = Intent.ACTION_SEND
                        type = "text/html"
                        putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("support@shop.example")
                        )
                    }
                    activity.startActivity(intent)
                } else if (eventValue == "whatsapp") {

                    // The WhatsApp payload is URL-encoded JSON that starts at the first "{" of the
                    // message. The message must contain one, because indexOf returns -1 otherwise
                    // and substring throws.
                    val startIndex = data.indexOf("{")
                    val lastIndex = data.length
                    val jsonString = data.substring(startIndex, lastIndex)
                    val whatsAppModel = URLDecoder.decode(jsonString, "UTF-8").let {
                        Gson().fromJson(
                            it,
                            WhatsAppModel::class.java
                        )
                    }
                    AppHelper.shareViaWhatsApp(activity, whatsAppModel)
                }

            "home" -> {
                val intent = Intent(activity, HomeActivity::class.java).apply {
                    // If HomeActivity is already in the task, the activities above it are closed
                    // instead of a new copy being stacked.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                activity.startActivity(intent)
            }

            "product" -> {
                // Example: "product:code-AB_12,category-gold coin" yields the fields ":code-AB_12"
                // and "category-gold coin". That gives productCode "AB-12" (underscores become
                // hyphens) and category "gold coin". Each field needs a "-", or index 1 throws.
                val startIndex = data.indexOf(":")
                val lastIndex = data.length
                val res1 = data.substring(startIndex, lastIndex)
                val secondIndex = res1.indexOf(":")
                val lastIndex2 = res1.length
                val res2 = res1.substring(secondIndex, lastIndex2)
                val products = res2.split(",")
                val productCode = products[0].split("-")[1].replace("_", "-")
                val productCodeTemp = productCode
                val productCategory = products[1].split("-")[1]

                // Gold-coin categories open the description screen; others open the detail screen,
                // which also gets PRODUCT_CODE. Both paths store the code in TempDataManager
                // before the launch.
                if (productCategory.contains("gold coin")) {
                    val intent = Intent(activity, ProductDescriptionActivity::class.java)
                    TempDataManager.setProductCode(productCodeTemp)
                    intent.putExtra("productCode", productCode)
                    activity.startActivity(intent)
                } else {
                    val productIntent = Intent(activity, ProductDetailActivity::class.java)
                    productIntent.putExtra("PRODUCT_CODE", productCodeTemp)
                    TempDataManager.setProductCode(productCodeTemp)
                    productIntent.putExtra("productCode", productCode)
                    activity.startActivity(productIntent)
                }
            }

            else -> {
                // Checked in order against the whole raw message, which here is expected to be a
                // URL.
                if (data.contains("goldcoins"))
                    activity.startActivity(Intent(activity, ProductDescriptionActivity::class.java))
                else if (data.contains("/jewellery")) {
                    openBrowsePage(data)
                } else if (data.contains("/store-app.html")) {
                    val intent = Intent(activity, CommonWebViewActivity::class.java).apply {
                        putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.URL_LOCATE_STORE)
                    }
                    activity.startActivity(intent)
                } else if (data.contains("account/getinvoice")) {
                    // The file name is the last path segment after trailing empty parts are
                    // dropped, e.g. ".../account/getinvoice/INV1.pdf" gives "INV1.pdf".
                    val splitUrl = data.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val fileName = splitUrl.last()

                    // The download only starts when the host is the common web screen; any other
                    // host ignores the message.
                    if (activity is CommonWebViewActivity) {
                        val context = activity as CommonWebViewActivity

                        val request = DownloadManager.Request(Uri.parse(data))
                            .setTitle(fileName)
                            .setDescription(fileName)
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                fileName
                            )
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        val cookieManager = CookieManager.getInstance()
                        // Copies the WebView's cookies for this URL onto the request, so
                        // DownloadManager, which runs outside the WebView, sends the same session.
                        request.addRequestHeader("cookie", cookieManager.getCookie(data))
                        val downloadmanager =
                            (context.getSystemService(Context.DOWNLOAD_SERVICE) as (DownloadManager))

                        downloadmanager.enqueue(request)
                        Toast.makeText(
                            context, "Downloading...",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        }
    }


    @JavascriptInterface
    fun setFacebookEvent(eventName: String, value: String?, param: String) {
        Log.e("AndroidBridge", "setFacebookEvent: eventName $eventName valueToSum $value param $param")
        val helper = AppHelper.getInstance()
        var bundle: Bundle? = null
        // param must be a JSON object string. If parsing fails, bundle stays null and the event is
        // logged without parameters.
        try {
            bundle = AppHelper.jsonToBundle(JSONObject(param))
        } catch (e: Exception) {

        }

        if (eventName == "Purchase") {
            // A purchase needs a non-null numeric value, read as an exact BigDecimal and always
            // logged in INR. A null value throws at !!, and a non-numeric one throws
            // NumberFormatException.
            val purchaseAmount = BigDecimal(value!!)
            val currency = Currency.getInstance("INR")
            val eventLogger = facebookLogger
            // Logging is skipped while CrashShieldHandler has flagged this logger. Anything the
            // logger throws goes to the handler instead of back to the page.
            if (!CrashShieldHandler.isObjectCrashing(eventLogger)) {
                try {
                    // Warns when the SDK also logs purchases on its own, since each purchase would
                    // then be counted twice.
                    if (AutoLoggingFlags.isImplicitPurchaseLoggingEnabled()) {
                        Log.w(
                            "com.facebook.appevents.AppEventsLoggerImpl",
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                        )
                    }
                    eventLogger.logPurchase(purchaseAmount, currency, bundle)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, eventLogger)
                }
            }
        } else {
            // Other events send value as the sum when it is present; it must parse as a double.
            // When value is null, the event is logged without a sum.
            value?.let {
                val valueToSum = it.toDouble()
                val eventLogger = facebookLogger
                if (!CrashShieldHandler.isObjectCrashing(eventLogger)) {
                    try {
                        eventLogger.logEvent(
                            eventName,
                            valueToSum,
                            bundle
                        )
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, eventLogger)
                    }
                }
            } ?: facebookLogger.logEvent(eventName, bundle)
        }
    }

    @JavascriptInterface
    fun setFirebaseEvent(name: String, param: String) {
        Log.e("AndroidBridge", "setFirebaseEvent: name $name param $param")

        // EventTask is run on the UI thread with the name, the raw param string and 0.
        activity.runOnUiThread(EventTask(name, param, 0))
    }

    @JavascriptInterface
    fun updateClevertapProfileWith(param: String) {
        Log.e("AndroidBridge", "updateClevertapProfileWith: param $param")
        // param is a JSON profile whose name, email and phone pass through UserData and are saved
        // with SharedPreferenceHandler.updateUser in name, mobile, email order. The getters do
        // that reordering from the constructor's name, email, phone order.
        Gson().run {
            val userData =
                (fromJson(param, UserProfile::class.java) as UserProfile).run {
                    UserData(
                        name,
                        email,
                        phone
                    )
                }
            SharedPreferenceHandler.getInstance().updateUser(
                userData.getName(),
                userData.getMobileNumber(),
                userData.getEmail()
            )
        }

    }
}
