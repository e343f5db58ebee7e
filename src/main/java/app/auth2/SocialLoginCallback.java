/*
 * Logs failed social-login responses to analytics and relays outcomes to an ApiCallback. When the
 * status is not 200, onResponse records the encoded user and request emails, the response text,
 * the social identity fields and the status, then sends a socialLogin event. A 200 response is
 * ignored there. The other three handlers forward directly to the callback, and onSuccess casts to
 * UserData.
 */
package app.auth2;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import java.io.IOException;

import analytics.Analytics2;
import api.RegistryFactory;
import app.network2.ApiCallback;

public final class SocialLoginCallback extends RegistryFactory {
    public final AuthApiClient this$0;
    public final ApiCallback $callback;
    public final String $email;
    public final String $userName;
    public final String $accessToken;
    public final String $socialUserId;
    public final String $source;
    public final String $birthday;

    /**
     * Results go to the callback's showMessage, onError and onResponse.
     */
    public SocialLoginCallback(final AuthApiClient $receiver, final ApiCallback $callback, final String $email, final String $userName, final String $accessToken, final String $socialUserId, final String $source, final String $birthday) {
        this.this$0 = $receiver;
        this.$callback = $callback;
        this.$email = $email;
        this.$userName = $userName;
        this.$accessToken = $accessToken;
        this.$socialUserId = $socialUserId;
        this.$source = $source;
        this.$birthday = $birthday;
    }

    @Override
    public void onResponse(final retrofit2.Response respose) {
        if (respose.code() != 200) {
            final analytics.AnalyticsLogger analyticsLogger = BlueStoneApplication.sInstance.analyticsManager;
            // user_email comes from the stored user details, while parameter_email below is the
            // address sent in this request.
            final String prepareEmailForAnalytics = this.this$0.prepareEmailForAnalytics(SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
            analyticsLogger.d("user_email", prepareEmailForAnalytics);
            final Object body = respose.body();
            if (body != null) {
                // Unlike the other auth callbacks, this one also passes the response text through
                // prepareEmailForAnalytics. A null body falls back to the error body text.
                analyticsLogger.d("responseString", this.this$0.prepareEmailForAnalytics(((Response) body).toString()));
            } else if (respose.errorBody() != null) {
                try {
                    // An OkHttp error body can be read only once, so this string() call consumes
                    // it.
                    analyticsLogger.d("responseString", this.this$0.prepareEmailForAnalytics(respose.errorBody().string()));
                } catch (final IOException e) {
                    // An unreadable error body leaves responseString unset.
                }
            }
            analyticsLogger.d("apiName", "mobileapp/social-login");
            analyticsLogger.d("methodType", "post");
            analyticsLogger.d("parameter_email", this.this$0.prepareEmailForAnalytics(this.$email));
            // Unlike the emails, userName, socialUserId, source and birthday are logged exactly as
            // passed, with no encoding.
            analyticsLogger.d("parameter_userName", this.$userName);
            analyticsLogger.d("parameter_socialUserId", this.$socialUserId);
            analyticsLogger.d("parameter_source", this.$source);
            analyticsLogger.d("parameter_birthday", this.$birthday);
            analyticsLogger.d("statusCode", String.valueOf(respose.code()));
            // Failures here are reported as an event through Analytics2.sendEvent, not through the
            // logger's b method.
            Analytics2.sendEvent("socialLogin", analyticsLogger);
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
        // A data object of any other type throws ClassCastException on this cast.
        this.$callback.onResponse((UserData) data);
    }
}
