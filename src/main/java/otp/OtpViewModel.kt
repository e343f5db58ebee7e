/*
 * Keeps OTP LiveData in one lazily created, process-wide instance and starts the send-OTP request.
 * sendOtp returns sendOtpResult at once, and SendOtpCallback fills it later, just as
 * OtpVerifyCallback fills verifyOtpResult.
 */
package otp

import androidx.lifecycle.MutableLiveData
import com.tellabex.android.BlueStoneApplication
import app.network2.ApiService
import app.util2.AppHelper

class OtpViewModel {

    val sendOtpResult: MutableLiveData<Any> = MutableLiveData()
    val verifyOtpResult: MutableLiveData<Any> = MutableLiveData()
    lateinit var blueStoneService: ApiService

    init {
        // created but never kept
        MutableLiveData<Any>()
        // Requires BlueStoneApplication.instance to be set, so the first getInstance call must
        // come after application start-up.
        blueStoneService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()
    }

    companion object {
        @JvmField
        var instance: OtpViewModel? = null

        /** The one instance, created on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): OtpViewModel {
            if (instance == null) {
                instance = OtpViewModel()
            }
            return instance!!
        }
    }

    fun sendOtp(phone: String, email: String, otpId: String): MutableLiveData<Any> {
        blueStoneService.sendRingSizerOtp(
            "phoneverification",
            phone, email, otpId
        ).enqueue(
            SendOtpCallback(
                this,
                otpId, phone, email
            )
        )
        return this.sendOtpResult
    }

    fun encodeValue(value: String?): String {
        // Null and empty input both become an empty string rather than an encoded value.
        return if (value != null && value.length > 0) AppHelper.encodeXorBase64(value) else ""
    }

}
