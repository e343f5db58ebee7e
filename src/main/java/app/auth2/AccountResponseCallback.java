/*
 * Reports failed auth responses to analytics and relays results to a caller's ApiCallback, for
 * sign-in (mode 0) or forgot-password (any other mode). onResponse logs only when the HTTP status
 * is not 200 and never calls the callback itself. onSuccess, onFailure and onError each forward
 * straight to the stored callback. Emails pass through the owning AuthApiClient's
 * prepareEmailForAnalytics before logging, so a null or empty address becomes an empty string.
 */
package app.auth2;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import analytics.Analytics2;
import api.RegistryFactory;
import app.network2.ApiCallback;

public final class AccountResponseCallback extends RegistryFactory {
    /**
     * Chooses which endpoint's analytics keys are written: 0 for sign-in, any other value for
     * forgot-password. In onFailure and onError both branches do the same thing.
     */
    public final int mode;
    /**
     * Client whose prepareEmailForAnalytics encodes every email written to analytics here.
     */
    public final AuthApiClient this$0;
    public final String $email;
    public final ApiCallback $callback;

    public AccountResponseCallback(final AuthApiClient this_forgotPassword, final LoginCallbacks $callback, final String $email, final int mode) {
        this.mode = mode;
        this.this$0 = this_forgotPassword;
        this.$callback = $callback;
        this.$email = $email;
    }

    @Override
    public void onResponse(final retrofit2.Response respose) {
        switch (this.mode) {
            default:
                // Only a non-200 status is logged; a 200 response returns without logging. The
                // user_email value is the stored user's address, separate from the address sent in
                // the request.
                if (respose.code() != 200) {
                    final analytics.AnalyticsLogger analyticsLogger = BlueStoneApplication.sInstance.analyticsManager;
                    final String email = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger.d("user_email", this.this$0.prepareEmailForAnalytics(email));
                    final Object body = respose.body();
                    // The body is assumed to be a network Response, and any other type throws
                    // ClassCastException. A null body leaves responseString unset.
                    if (body != null) {
                        analyticsLogger.d("responseString", ((Response) body).toString());
                    }
                    analyticsLogger.d("apiName", "mobileapp/forgot-password");
                    analyticsLogger.d("methodType", "post");
                    analyticsLogger.d("parameter_email", this.this$0.prepareEmailForAnalytics(this.$email));
                    analyticsLogger.d("statusCode", String.valueOf(respose.code()));
                    // Forgot-password failures are reported through b with a Throwable named after
                    // the call, whereas sign-in failures below go through Analytics2.sendEvent.
                    analyticsLogger.b(new Throwable("forgotPassword"));
                }
                return;
            case 0:
                if (respose.code() != 200) {
                    final analytics.AnalyticsLogger analyticsLogger2 = BlueStoneApplication.sInstance.analyticsManager;
                    final String email = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger2.d("user_email", this.this$0.prepareEmailForAnalytics(email));
                    final Object body2 = respose.body();
                    if (body2 != null) {
                        analyticsLogger2.d("responseString", ((Response) body2).toString());
                    }
                    analyticsLogger2.d("apiName", "mobileapp/sign-in");
                    analyticsLogger2.d("methodType", "post");
                    // This branch writes the key parameters_email, while the forgot-password
                    // branch writes parameter_email.
                    analyticsLogger2.d("parameters_email", this.this$0.prepareEmailForAnalytics(this.$email));
                    analyticsLogger2.d("statusCode", String.valueOf(respose.code()));
                    Analytics2.sendEvent("signIn", analyticsLogger2);
                }
                return;
        }
    }

    @Override
    public void onFailure(final String message) {
        switch (this.mode) {
            default:
                this.$callback.showMessage(message);
                return;
            case 0:
                this.$callback.showMessage(message);
                return;
        }
    }

    @Override
    public void onError(final Throwable error) {
        switch (this.mode) {
            default:
                this.$callback.onError(error);
                return;
            case 0:
                this.$callback.onError(error);
                return;
        }
    }

    @Override
    public void onSuccess(final Object data) {
        switch (this.mode) {
            default:
                this.$callback.onResponse(data);
                return;
            case 0:
                // For sign-in the data is cast to UserData before forwarding, so another type
                // throws ClassCastException; the default branch passes it uncast.
                this.$callback.onResponse((UserData) data);
                return;
        }
    }

}
