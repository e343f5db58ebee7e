/*
 * Receives the send-OTP response for the view model it was built with. A 200 posts the body into
 * sendOtpResult. Any other status is reported to analytics, with the user email, id, phone, email
 * and fixed type each passed through encodeValue. The report ends with a Throwable named
 * sendOtpForRingSizer.
 */
package otp

import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.data.network.models.SendOtpForRingSizer
import com.tellabex.android.helper.SharedPreferenceHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendOtpCallback internal constructor(
    private val mViewModel: OtpViewModel,
    private val mOtpId: String,
    private val mOtpPhone: String,
    private val mOtpEmail: String
) : Callback<SendOtpForRingSizer> {
    /**
     * Matches the type string that OtpViewModel.sendOtp sends, because the callback is not given
     * that value.
     */
    private val mOtpType = "phoneverification"
    override fun onResponse(call: Call<SendOtpForRingSizer>, response: Response<SendOtpForRingSizer>) {
        if (response.code() != 200) {
            val analyticsManager = BlueStoneApplication.instance.analyticsManager

            analyticsManager.d(
                "user_email",
                mViewModel.encodeValue(SharedPreferenceHandler.getInstance().userDetails.email)
            )
            if (response.body() != null) {
                analyticsManager.d("responseString", response.body().toString())
            }
            analyticsManager.d("apiName", "otp/send-otp")
            analyticsManager.d("methodType", "post")
            analyticsManager.d("statusCode", response.code().toString())
            analyticsManager.d("param_otpId", mViewModel.encodeValue(mOtpId))
            analyticsManager.d("param_phone", mViewModel.encodeValue(mOtpPhone))
            analyticsManager.d("param_email", mViewModel.encodeValue(mOtpEmail))
            analyticsManager.d("param_otpType", mViewModel.encodeValue(mOtpType))
            analyticsManager.b(Throwable("sendOtpForRingSizer"))
        }
        if (response.code() == 200) {
            mViewModel.sendOtpResult.value = response.body()
        }
    }

    /**
     * Network failures are dropped, so sendOtpResult keeps its old value and observers hear
     * nothing.
     */
    override fun onFailure(call: Call<SendOtpForRingSizer>, t: Throwable) {

    }
}
