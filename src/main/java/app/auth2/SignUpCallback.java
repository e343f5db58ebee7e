/*
 * Relays the result of a sign-up request to a LoginCallbacks instance and sends a signUp analytics
 * event for any status other than 200. onResponse only logs and never touches the callback. Data
 * reaches the callback through onSuccess, and messages and errors through onFailure and onError.
 */
package app.auth2;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import analytics.Analytics2;
import api.RegistryFactory;
import app.network2.ApiCallback;

public final class SignUpCallback extends RegistryFactory {
    public final AuthApiClient this$0;
    public final ApiCallback $callback;
    public final String $email;
    public final String $mobile;
    public final String $password;

    public SignUpCallback(final AuthApiClient this_signUp, final LoginCallbacks $callback, final String $email, final String $mobile, final String $password) {
        this.this$0 = this_signUp;
        this.$callback = $callback;
        this.$email = $email;
        this.$mobile = $mobile;
        this.$password = $password;
    }

    @Override
    public void onResponse(final retrofit2.Response respose) {
        if (respose.code() != 200) {
            final analytics.AnalyticsLogger analyticsLogger = BlueStoneApplication.sInstance.analyticsManager;
            // The logged user_email is the stored user's address, not the one being registered.
            final String prepareEmailForAnalytics = this.this$0.prepareEmailForAnalytics(SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
            analyticsLogger.d("user_email", prepareEmailForAnalytics);
            final Object body = respose.body();
            if (body != null) {
                // A null body leaves responseString unset.
                analyticsLogger.d("responseString", ((Response) body).toString());
            }
            analyticsLogger.d("apiName", "mobileapp/sign-up");
            analyticsLogger.d("methodType", "post");
            analyticsLogger.d("parameter_email", this.this$0.prepareEmailForAnalytics(this.$email));
            // The mobile number goes through the same encoder as emails, so a null or empty number
            // is logged as an empty string.
            analyticsLogger.d("parameter_mobile", this.this$0.prepareEmailForAnalytics(this.$mobile));
            analyticsLogger.d("statusCode", String.valueOf(respose.code()));
            Analytics2.sendEvent("signUp", analyticsLogger);
        }
    }

    @Override
    public void onFailure(final String message) {
        this.$callback.showMessage(message);
    }

    @Override
    public void onError(final Throwable error) {
        this.$callback.onError(error);
    }

    @Override
    public void onSuccess(final Object data) {
        // Data that is not a UserData throws ClassCastException here.
        this.$callback.onResponse((UserData) data);
    }
}
