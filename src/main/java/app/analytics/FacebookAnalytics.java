package app.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.tellabex.android.BlueStoneApplication;

/**
 * The app's Facebook app events, on the SDK's AppEventsLogger: logins and sign-ups here; product
 * events are logged by their screens through {@link #logger} with {@link #currency} and
 * {@link #platform}.
 */
public final class FacebookAnalytics {
    private static FacebookAnalytics sInstance;

    public final AppEventsLogger logger;
    public final String currency = "INR";
    public final String platform = "Android";

    private FacebookAnalytics() {
        logger = AppEventsLogger.newLogger(BlueStoneApplication.instance);
    }

    public static synchronized FacebookAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookAnalytics();
        }
        return sInstance;
    }

    /** A completed login by the given method (e.g. "email"): the "login" event, as the Firebase one. */
    public void trackLogin(String method) {
        Bundle params = new Bundle();
        params.putString("method", method);
        params.putString("Platform", platform);
        logger.logEvent("login", params);
    }

    /** A completed sign-up by the given method: the SDK's registration event. */
    public void trackSignUp(String method) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
        params.putString("Platform", platform);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }
}
