/*
 * Handles the result of a request that sends an OTP to the phone number entered on the login
 * screen, reporting back through a LoginHandler and its LoginActivity view. The text and the
 * handler sit in first and second; every callback casts second to LoginHandler and its view to
 * LoginActivity, so any other contents throw ClassCastException. A good response logs an analytics
 * event, stores the OTP id on LoginHandler and switches the screen from phone entry to OTP entry.
 * A missing or failed response only shows a generic message.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import android.view.View

import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.data.network.models.GenerateAndSendOtpData
import com.webengage.sdk.android.WebEngage

import app.auth2.LoginHandler
import app.network2.ApiCallback

class TaggedHolder : ApiCallback {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    // Selects which role this instance plays
    @JvmField
    val tag: Int

    constructor(tag: Int, first: Any?) {
        this.tag = tag
        this.first = first
        this.second = null
    }

    constructor(tag: Int, first: Any?, second: Any?) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    /**
     * Arguments are swapped on the way in: the text goes to first and the listener to second, with
     * tag fixed at 3.
     */
    constructor(listener: LoginHandler?, text: String?) : this(3, text, listener)

    override fun showMessage(s: String?) {
        ((second as LoginHandler).view as LoginActivity).hideLoader()
        ((second as LoginHandler).view as LoginActivity).showMessage(s)
    }

    override fun onError(e: Throwable) {
        (second as LoginHandler).handleError(e)
    }

    override fun onResponse(jsonObject: Any?) {
        val generateAndSendOtpData = jsonObject as GenerateAndSendOtpData?
        ((second as LoginHandler).view as LoginActivity).hideLoader()
        // A null response and one with hasError set both reach the generic message branch.
        if (generateAndSendOtpData != null && !generateAndSendOtpData.hasError) {
            val phoneNumber = first as String?
            val analytics = WebEngage.get().analytics()
            val attributes = HashMap<String, Any?>()
            attributes["Phone number"] = phoneNumber
            attributes["Logged In"] = false
            analytics.track("Phone Number Entered", attributes)
            // The id is kept on LoginHandler itself, not on this presenter instance.
            LoginHandler.lastOtpId = generateAndSendOtpData.otpId
            val activity = (second as LoginHandler).view as LoginActivity
            val binding12 = activity.binding
            // With no binding, the field changes are skipped but the server message is still
            // shown.
            if (binding12 != null) {
                // Lock the phone entry and reveal the OTP entry
                binding12.phoneField.isEnabled = false
                binding12.sendOtpButton.isEnabled = false
                binding12.sendOtpButton.alpha = .5f
                val binding = activity.binding!!
                binding.otpLabel.visibility = View.VISIBLE
                binding.otpField.visibility = View.VISIBLE
                binding.resendOtpText.visibility = View.VISIBLE
            }
            ((second as LoginHandler).view as LoginActivity).showMessage(generateAndSendOtpData.message)
        } else {
            ((second as LoginHandler).view as LoginActivity).showMessage("Oops! Something went wrong. Please try again.")
        }
    }
}
