/*
 * Routes the results of the login screen's API calls by the integer variant fixed at construction.
 * Login and sign-up responses go through handleAuthSuccess, which logs analytics and passes the
 * user data to LoginHandler.completeLogin and identifyUser. A password reset shows a dialog, OTP
 * verification updates the login form, and an OTP resend stores the new OTP id in
 * LoginHandler.lastOtpId. Errors and server messages hide the progress indicator and show a toast.
 * The UI branches cast handler.view to LoginActivity, so the handler's view must be that activity.
 */
package app.auth2

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.analytics.FacebookAnalytics
import app.network2.ApiCallback
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.data.network.models.GenerateAndSendOtpData
import com.tellabex.android.data.network.models.UserData
import com.tellabex.android.data.network.models.VerifyOtpData
import com.tellabex.android.helper.SharedPreferenceHandler
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage
import androidx.appcompat.app.AlertDialog

/**
 * Callback for the login screen's API calls. The variant selects the handling:
 * 0 email login, 1 email sign-up, 2 password reset, 3 OTP verification, otherwise OTP resend.
 */

class LoginCallbacks(
    val handler: LoginHandler,
    val variant: Int
) : ApiCallback {

    /**
     * Variant 0 logs the "login" events before completeLogin. Every other variant counts as
     * sign-up: it runs completeLogin first and logs "sign_up" afterwards. Null data makes
     * completeLogin record only the login type, and data!! then throws.
     */
    fun handleAuthSuccess(data: UserData?) {
        when (variant) {
            0 -> { // email login
                val bundle = Bundle()
                bundle.putString("method", "email")
                AnalyticsTracker.getInstance().firebaseAnalytics.logEvent("login", bundle)
                FacebookAnalytics.getInstance().trackLogin("email")
                handler.completeLogin(data, "email")
                // identifyUser runs after completeLogin has already called finish(); finish does
                // not stop this method, so the WebEngage login still happens.
                handler.identifyUser(data!!)
            }
            else -> { // email sign-up
                handler.completeLogin(data, "email")
                val bundle = Bundle()
                bundle.putString("method", "email")
                AnalyticsTracker.getInstance().firebaseAnalytics.logEvent("sign_up", bundle)
                FacebookAnalytics.getInstance().trackSignUp("email")
                handler.identifyUser(data!!)
            }
        }
    }

    /**
     * The type of obj depends on the variant: UserData for 0 and 1, VerifyOtpData for 3, and
     * GenerateAndSendOtpData otherwise. The nullable casts pass null through but throw on any
     * other type.
     */
    override fun onResponse(obj: Any?) {
        when (variant) {
            0 -> { // email login
                val data = obj as UserData?
                handleAuthSuccess(data)
            }
            1 -> { // email sign-up
                val data = obj as UserData?
                handleAuthSuccess(data)
            }
            // The response body is ignored. The dialog's dismiss behaviour is set by
            // DialogDismissListener(1).
            2 -> { // password reset
                (handler.view as LoginActivity).hideProgress()
                val activity = handler.view as LoginActivity
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("Please check your email to reset password.")
                builder.setPositiveButton("Ok", DialogDismissListener(1))
                builder.create().show()
            }
            3 -> { // OTP verification
                val data = obj as VerifyOtpData?
                val view = handler.view as LoginActivity
                view.hideProgress()
                // Success needs both a non-null body and hasError false; otherwise the generic
                // toast is shown.
                if (data != null && !data.hasError) {
                    val form = view.loginForm
                    // A null loginForm skips the form changes, but the server message toast is
                    // still shown.
                    if (form != null) {
                        form.otpLayout.visibility = View.GONE
                        form.altButton.visibility = View.GONE
                        // The phone number is copied from the phone field and trimmed. editText!!
                        // throws if that layout has no edit text.
                        form.phone = form.phoneLayout.editText!!.text.toString().trim()
                        form.resendText.visibility = View.GONE
                    }
                    view.showToast(data.message)
                } else view.showToast("Oops! Something went wrong. Please try again.")
            }
            else -> { // OTP resend
                val data = obj as GenerateAndSendOtpData?
                if (data != null && !data.hasError) {
                    val analytics: Analytics = WebEngage.get().analytics()
                    val map = HashMap<String, Any>()
                    map["Logged In"] = false
                    SharedPreferenceHandler.getInstance().getWE_LUID()
                    analytics.track("Resend OTP", map)
                    // The id goes into the companion field, so it outlives this callback and is
                    // shared by every LoginHandler.
                    LoginHandler.lastOtpId = data.otpId
                    (handler.view as LoginActivity).showToast(data.message)
                } else (handler.view as LoginActivity).showToast("Oops! Something went wrong. Please try again.")
            }
        }
    }

    /**
     * Every variant takes the same path; handleError chooses the toast text from the exception
     * type.
     */
    override fun onError(th: Throwable) {
        when (variant) {
            0 -> handler.handleError(th)
            1 -> handler.handleError(th)
            2 -> handler.handleError(th)
            3 -> handler.handleError(th)
            else -> handler.handleError(th)
        }
    }

    /**
     * Each variant hides the progress indicator first and then shows the server text unchanged.
     */
    override fun showMessage(msg: String) {
        when (variant) {
            0 -> { (handler.view as LoginActivity).hideProgress(); (handler.view as LoginActivity).showToast(msg) }
            1 -> { (handler.view as LoginActivity).hideProgress(); (handler.view as LoginActivity).showToast(msg) }
            2 -> { (handler.view as LoginActivity).hideProgress(); (handler.view as LoginActivity).showToast(msg) }
            3 -> { (handler.view as LoginActivity).hideProgress(); (handler.view as LoginActivity).showToast(msg) }
            else -> { (handler.view as LoginActivity).hideProgress(); (handler.view as LoginActivity).showToast(msg) }
        }
    }
}
