package app.auth2;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.models.VerifyOtpData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import app.network2.ApiCallback;
import qf.c_2;
import qf.f_2;
import qf.o0_2;

/**
 * Handles the verify-otp result. When t() is not 200 it reports contact, otpId and isSignUp, then
 * still passes the body on.
 */
public final class VerifyOtpCallback implements f_2 {
    public final AuthApiClient this$0;
    public final ApiCallback $callback;
    public final String $contact;
    public final String $otpId;
    public final String $otp;
    public final boolean $isSignUp;

    public VerifyOtpCallback(final AuthApiClient $receiver, final String $contact, final String $otpId, final String $otp, final LoginCallbacks $callback) {
        this.this$0 = $receiver;
        this.$contact = $contact;
        this.$otpId = $otpId;
        this.$otp = $otp;
        // Always true, since the constructor takes no parameter for it.
        this.$isSignUp = true;
        this.$callback = $callback;
    }

    @Override
    public void a(final c_2 call, final o0_2 response) {
        if (response.t() != 200) {
            final sb.c_2 analyticsLogger = BlueStoneApplication.sInstance.analyticsManager;
            final String prepareEmailForAnalytics = this.this$0.prepareEmailForAnalytics(SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
            analyticsLogger.d("user_email", prepareEmailForAnalytics);
            final Object body = response.c;
            if (body != null) {
                analyticsLogger.d("responseString", ((VerifyOtpData) body).toString());
            }
            analyticsLogger.d("apiName", "verify-otp");
            analyticsLogger.d("methodType", "post");
            analyticsLogger.d("param_contactNumberOrEmail", this.this$0.prepareEmailForAnalytics(this.$contact));
            analyticsLogger.d("param_otpId", this.this$0.prepareEmailForAnalytics(this.$otpId));
            analyticsLogger.d("param_isSignUp", String.valueOf(this.$isSignUp));
            analyticsLogger.d("statusCode", String.valueOf(response.t()));
            analyticsLogger.b(new Throwable("verifyOtp"));
        }
        // Called whether or not t() is 200, so the caller must accept a null body or one from a
        // failed call.
        this.$callback.onResponse((VerifyOtpData) response.c);
    }

    @Override
    public void b(final c_2 call, final Throwable t) {
        // Failures reach the caller's onError without any analytics report.
        this.$callback.onError(t);
    }
}
