/*
 * Handles the Retrofit result of an OTP request, for generate-and-send (mode 0) or resend (any
 * other mode). On an HTTP response it first logs failure details to analytics when the status is
 * not 200. It then passes the body to the callback's onResponse in every case. Transport failures
 * go to onError. The contact is encoded with the owning AuthApiClient's prepareEmailForAnalytics
 * before logging.
 */
package app.auth2;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.models.GenerateAndSendOtpData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import app.network2.ApiCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpSendCallback implements Callback {
    public final int mode;
    public final AuthApiClient this$0;
    public final String $contact;
    /**
     * The constructor always sets this to true, so param_isSignUp or parameter_isSignUp is logged
     * as true.
     */
    public final boolean $isSignUp;
    public final ApiCallback $callback;

    public OtpSendCallback(final AuthApiClient $receiver, final String $contact, final ApiCallback $callback, final int mode) {
        this.mode = mode;
        this.this$0 = $receiver;
        this.$contact = $contact;
        this.$isSignUp = true;
        this.$callback = $callback;
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        // Retrofit calls this when no HTTP response arrived, such as on a network error; both
        // modes forward the throwable unchanged.
        switch (this.mode) {
            default:
                this.$callback.onError(t);
                return;
            case 0:
                this.$callback.onError(t);
                return;
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        switch (this.mode) {
            default:
                // A non-200 status is logged but does not stop processing, so the callback below
                // is still invoked.
                if (response.code() != 200) {
                    final analytics.AnalyticsLogger analyticsLogger = BlueStoneApplication.sInstance.analyticsManager;
                    final String prepareEmailForAnalytics = this.this$0.prepareEmailForAnalytics(SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
                    analyticsLogger.d("user_email", prepareEmailForAnalytics);
                    final Object body = response.body();
                    if (body != null) {
                        analyticsLogger.d("responseString", ((GenerateAndSendOtpData) body).toString());
                    }
                    // The resend branch uses keys prefixed param_, while the generate branch below
                    // uses parameter_.
                    analyticsLogger.d("apiName", "resend-otp?");
                    analyticsLogger.d("methodType", "post");
                    analyticsLogger.d("param_contactNumberOrEmail", this.this$0.prepareEmailForAnalytics(this.$contact));
                    analyticsLogger.d("param_isSignUp", String.valueOf(this.$isSignUp));
                    analyticsLogger.d("statusCode", String.valueOf(response.code()));
                    // The failure is reported as a Throwable named after the call rather than
                    // through Analytics2.sendEvent.
                    analyticsLogger.b(new Throwable("resendOtp"));
                }
                // Retrofit yields a null body for non-2xx statuses, so the callback receives null
                // in that case; a body of another type throws ClassCastException.
                this.$callback.onResponse((GenerateAndSendOtpData) response.body());
                return;
            case 0:
                if (response.code() != 200) {
                    final analytics.AnalyticsLogger analyticsLogger2 = BlueStoneApplication.sInstance.analyticsManager;
                    final String prepareEmailForAnalytics2 = this.this$0.prepareEmailForAnalytics(SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
                    analyticsLogger2.d("user_email", prepareEmailForAnalytics2);
                    final Object body2 = response.body();
                    if (body2 != null) {
                        analyticsLogger2.d("responseString", ((GenerateAndSendOtpData) body2).toString());
                    }
                    analyticsLogger2.d("apiName", "generate-and-send-otp");
                    analyticsLogger2.d("methodType", "post");
                    analyticsLogger2.d("parameter_contactNumberOrEmail", this.this$0.prepareEmailForAnalytics(this.$contact));
                    analyticsLogger2.d("parameter_isSignUp", String.valueOf(this.$isSignUp));
                    analyticsLogger2.d("statusCode", String.valueOf(response.code()));
                    analyticsLogger2.b(new Throwable("generateAndSendOtp"));
                }
                this.$callback.onResponse((GenerateAndSendOtpData) response.body());
                return;
        }
    }
}
