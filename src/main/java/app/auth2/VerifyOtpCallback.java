/*
 * Handles the Retrofit result of an OTP verification. For a non-200 status it logs the request and
 * response to analytics and reports a verifyOtp throwable. After that, every HTTP response hands
 * its body to the callback. Transport failures go to the callback's onError.
 */
package app.auth2;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.models.VerifyOtpData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import app.network2.ApiCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyOtpCallback implements Callback {
    public final AuthApiClient this$0;
    public final ApiCallback $callback;
    public final String $contact;
    public final String $otpId;
    public final String $otp;
    /**
     * The constructor sets this to true whatever the caller does, so the logged param_isSignUp is
     * always true.
     */
    public final boolean $isSignUp;

    public VerifyOtpCallback(final AuthApiClient $receiver, final String $contact, final String $otpId, final String $otp, final LoginCallbacks $callback) {
        this.this$0 = $receiver;
        this.$contact = $contact;
        this.$otpId = $otpId;
        this.$otp = $otp;
        this.$isSignUp = true;
        this.$callback = $callback;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        if (response.code() != 200) {
            final analytics.AnalyticsLogger analyticsLogger = BlueStoneApplication.sInstance.analyticsManager;
            final String prepareEmailForAnalytics = this.this$0.prepareEmailForAnalytics(SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
            analyticsLogger.d("user_email", prepareEmailForAnalytics);
            final Object body = response.body();
            if (body != null) {
                analyticsLogger.d("responseString", ((VerifyOtpData) body).toString());
            } else if (response.errorBody() != null) {
                try {
                    // The error body text is logged as read, without the encoding that the
                    // social-login callback applies.
                    analyticsLogger.d("responseString", response.errorBody().string());
                } catch (final java.io.IOException e) {
                    // The error body could not be read, so no response text is logged.
                }
            }
            analyticsLogger.d("apiName", "verify-otp");
            analyticsLogger.d("methodType", "post");
            analyticsLogger.d("param_contactNumberOrEmail", this.this$0.prepareEmailForAnalytics(this.$contact));
            // The OTP id is encoded like an email; the OTP value itself is not logged.
            analyticsLogger.d("param_otpId", this.this$0.prepareEmailForAnalytics(this.$otpId));
            analyticsLogger.d("param_isSignUp", String.valueOf(this.$isSignUp));
            analyticsLogger.d("statusCode", String.valueOf(response.code()));
            analyticsLogger.b(new Throwable("verifyOtp"));
        }
        // Runs after the logging even for failed statuses, where Retrofit's body is null, so the
        // callback then receives null.
        this.$callback.onResponse((VerifyOtpData) response.body());
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        this.$callback.onError(t);
    }
}
