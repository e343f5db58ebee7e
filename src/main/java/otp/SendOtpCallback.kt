package otp

import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.helper.SharedPreferenceHandler
import qf.c_2
import qf.f_2
import qf.o0_2

class SendOtpCallback internal constructor(
    private val mViewModel: OtpViewModel,
    private val mOtpId: String,
    private val mOtpPhone: String,
    private val mOtpEmail: String
) : f_2<Any> {
    private val mOtpType = "phoneverification"
    override fun a(call: c_2<Any>, response: o0_2<Any>) {
        // Any status other than exactly 200 (other 2xx codes included) is reported to analytics
        // with encoded identifiers.
        if (response.t() != 200) {
            val analyticsManager = BlueStoneApplication.instance.analyticsManager

            analyticsManager.d(
                "user_email",
                mViewModel.encodeValue(SharedPreferenceHandler.getInstance().userDetails.email)
            )
            if (response.c != null) {
                analyticsManager.d("responseString", response.c.toString())
            }
            analyticsManager.d("apiName", "otp/send-otp")
            analyticsManager.d("methodType", "post")
            analyticsManager.d("statusCode", response.t().toString())
            analyticsManager.d("param_otpId", mViewModel.encodeValue(mOtpId))
            analyticsManager.d("param_phone", mViewModel.encodeValue(mOtpPhone))
            analyticsManager.d("param_email", mViewModel.encodeValue(mOtpEmail))
            analyticsManager.d("param_otpType", mViewModel.encodeValue(mOtpType))
            // The Throwable only labels the report as sendOtpForRingSizer; it is never thrown.
            analyticsManager.b(Throwable("sendOtpForRingSizer"))
        }
        // Only status 200 publishes response.c, which may be null.
        if (response.t() == 200) {
            mViewModel.sendOtpResult.value = response.c
        }
    }

    override fun b(call: c_2<Any>, t: Throwable) {

    }
}
