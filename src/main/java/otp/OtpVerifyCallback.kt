/*
 * Handles the Retrofit response for two unrelated requests, chosen by type: 0 is OTP verification
 * backed by an OtpViewModel, and any other value is a cart request backed by a ProductViewModel.
 * The three string fields are reused per type, so in the cart case mOtpId, mOtpString and mOtpType
 * carry the customization id, default size and category type. Any status other than 200 is
 * reported to analytics together with the request parameters. Only a 200 publishes the body into
 * the view model's LiveData, and mViewModel1 must match the type or the casts throw.
 */
package otp

import analytics.Analytics2
import android.util.Log
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CommonApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.viewmodel.ProductViewModel

class OtpVerifyCallback(
    private val mOtpId: String,
    private val mOtpString: String,
    private val mOtpType: String, internal val type: Int, val mViewModel1: Any
) : Callback<Any> {


    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (type) {
            0 -> {
                if (response.code() != 200) {
                    val viewModel = mViewModel1 as OtpViewModel
                    val analyticsManager = BlueStoneApplication.instance.analyticsManager
                    analyticsManager.d(
                        "user_email",
                        viewModel.encodeValue(
                            SharedPreferenceHandler.getInstance().userDetails.email
                        )
                    )
                    // Retrofit gives a body for any 2xx code, so a 201 still logs its body here;
                    // other codes fall through to the error body.
                    if (response.body() != null) {
                        analyticsManager.d(
                            "responseString",
                            response.body().toString()
                        )
                    } else if (response.errorBody() != null) {
                        // string() consumes the error body's stream, so it can be read only once.
                        analyticsManager.d("responseString", response.errorBody()!!.string())
                    }
                    analyticsManager.d("apiName", "otp/verify-otp")
                    analyticsManager.d("methodType", "post")
                    analyticsManager.d("statusCode", response.code().toString())
                    analyticsManager.d(
                        "param_otpId",
                        viewModel.encodeValue(mOtpId)
                    )
                    analyticsManager.d(
                        "param_otpString",
                        viewModel.encodeValue(mOtpString)
                    )
                    // Unlike the id and the OTP string, the type is logged unencoded.
                    analyticsManager.d("param_otpType", mOtpType)
                    Analytics2.sendEvent("verifyOtpForRingSizer", analyticsManager)
                }
                // Only exactly 200 publishes the body, so other success codes leave
                // verifyOtpResult untouched.
                if (response.code() == 200) {
                    (mViewModel1 as OtpViewModel).verifyOtpResult.value = response.body()
                }
            }

            else -> {
                if (response.code() != 200) {
                    val analyticsManager = BlueStoneApplication.instance.analyticsManager
                    analyticsManager.d(
                        "user_email", ProductViewModel.encodeEmail(mViewModel1 as ProductViewModel,
                            SharedPreferenceHandler.getInstance().userDetails.email
                        )
                    )
                    if (response.body() != null) {
                        analyticsManager.d("responseString", (response.body() as CommonApiResponse).toString())
                    }

                    analyticsManager.d("apiName", "checkout/cart/add-to-tah-cart")
                    analyticsManager.d("methodType", "post")
                    analyticsManager.d("parameter_customizationId", mOtpId)
                    analyticsManager.d("parameter_defaultSize", mOtpString)
                    analyticsManager.d("parameter_categoryType", mOtpType)
                    analyticsManager.d("parameter_cartType", "tah")
                    analyticsManager.d("parameter_source", "ANDROID")
                    analyticsManager.d("statusCode", response.code().toString())
                    Analytics2.sendEvent("getTahStatus", analyticsManager)
                }
                Log.e("f", "getTahStatus onResponse: bitts " + response.body())
                if (response.code() == 200) {
                    // A 200 with no body leaves productPrice unchanged rather than posting null.
                    val body = response.body() as CommonApiResponse?
                    if (body != null) {
                        (mViewModel1 as ProductViewModel).productPrice.value = body
                    }
                }
            }

        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (type) {
            // Verification failures are ignored, so verifyOtpResult does not change on a network
            // error.
            0 -> {}
            else -> Log.e("f", "getTahStatus onFailure: bitts " + t)
        }
    }
}
