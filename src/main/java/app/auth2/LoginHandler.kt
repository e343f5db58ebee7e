/*
 * Holds the login screen's shared post-login and error logic. Constructing it marks the app as no
 * longer on its first install and creates an AuthApiClient used for the pending wishlist request.
 * completeLogin, given user data, records crash-report details and stores the session and auth
 * key. It then sends any pending wishlist product, opens a screen chosen by the launching intent's
 * "path" extra or the home screen, and finishes the activity. lastOtpId keeps the latest OTP id
 * across instances.
 */
package app.auth2

import android.content.Intent
import api.callbacks.ResponseCallback
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.data.network.models.UserData
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.webengage.sdk.android.WebEngage
import java.io.IOException
import java.net.ConnectException

class LoginHandler(@JvmField val view: LoginView) {
    val prefs: SharedPreferenceHandler = SharedPreferenceHandler.getInstance()
    @JvmField val repository = AuthApiClient(0)

    init {
        // This runs on every construction, not only the first.
        prefs.setFirstInstall(false)
    }

    fun handleError(t: Throwable) {
        (view as LoginActivity).hideProgress()
        // ConnectException is a subclass of IOException, so it must be checked first. If the order
        // were swapped, a refused connection would show the internet message.
        when (t) {
            is ConnectException -> (view as LoginActivity).showToast("Something went wrong on our end. We`ll fix it soon!")
            is IOException -> (view as LoginActivity).showToast("Something`s not right with Internet. Please check!")
            else -> (view as LoginActivity).showToast("Something went wrong on our end. We`ll fix it soon!")
        }
    }

    fun completeLogin(data: UserData?, loginMethod: String) {
        // With null data only the login type is stored; the activity is neither navigated nor
        // finished.
        if (data != null) {
            // crash-report breadcrumb
            BlueStoneApplication.instance.analyticsManager.log("Login Type: $loginMethod")
            BlueStoneApplication.instance.analyticsManager.d("user_email", data.email)

            // crash-report user id is the e-mail
            BlueStoneApplication.instance.analyticsManager.setUserId(data.email)
            BlueStoneApplication.instance.analyticsManager.d("user_name", data.name)

            // The session, auth key and user id are saved before any navigation, so the next
            // screen already sees the user as logged in.
            prefs.createLoginSession(data.name, data.email, data.mobileNumber, data.userId)
            prefs.setAuthKey(data.authKey)
            prefs.setUserId(data.userId)

            val wishlistProductCode = TempDataManager.wishlistProductCodeForLoginPage
            // A non-empty product code means a wishlist add was waiting for login. The request is
            // queued asynchronously and does not delay the navigation below.
            if (!wishlistProductCode.isEmpty()) (repository.service.addToWishlist(wishlistProductCode) as retrofit2.Call<Any?>).enqueue(ResponseCallback(repository, 1, wishlistProductCode))

            (view as LoginActivity).hideProgress()
            (view as LoginActivity).showToast("Login Successful! Enjoy your shopping")

            val v = view as LoginActivity
            // The path is compared with the literal strings exactly as written, and with two
            // localized string resources. For example, "goldmine.html" opens
            // GoldMineWebViewActivity. A path that matches nothing starts no activity, but the
            // login screen still finishes.
            if (v.intent != null && v.intent.hasExtra("path")) {
                val path = v.intent.getStringExtra("path")
                when (path) {
                    "orderhistory\"" -> v.startActivity(Intent(v, CommonWebViewActivity::class.java).apply { putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_order_history) })
                    "wishlist\"" -> v.startActivity(Intent(v, WishlistActivity::class.java))
                    "goldminehistory\"" -> v.startActivity(Intent(v, GoldMineWebViewActivity::class.java))
                    "goldmine.html" -> v.startActivity(Intent(v, GoldMineWebViewActivity::class.java))
                    v.getString(R.string.user_profile_item_title_my_tah) -> v.startActivity(Intent(v, CommonWebViewActivity::class.java).apply { putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_tah_history) })
                    v.getString(R.string.user_profile_item_title_my_vc) -> v.startActivity(Intent(v, CommonWebViewActivity::class.java).apply { putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_vc_history) })
                    "bscash\"" -> v.startActivity(Intent(v, CommonWebViewActivity::class.java).apply { putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_blue_cash) })
                    "bscredit\"" -> v.startActivity(Intent(v, CommonWebViewActivity::class.java).apply { putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_blue_credits) })
                    "bluevouchers\"" -> v.startActivity(Intent(v, CommonWebViewActivity::class.java).apply { putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_blue_vouchers) })
                }
            } else {
                // NEW_TASK together with CLEAR_TASK clears the back stack, so pressing Back from
                // home cannot return to the login screen.
                v.startActivity(Intent(v, HomeActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
            }
            v.finish()
        }
        // This runs whether or not the data was null.
        prefs.setLoginType(loginMethod)
    }

    fun identifyUser(data: UserData) {
        // A user without an id is not identified to WebEngage.
        if (data.userId != null) WebEngage.get().user().login(data.userId)
    }

    companion object {
        @JvmField
        var lastOtpId: String? = ""
    }
}
