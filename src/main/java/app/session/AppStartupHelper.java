package app.session;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/** Start-up of the Facebook SDK and its app-event logging for the application. */
public class AppStartupHelper {
    @SuppressWarnings("deprecation")
    public static void initialize(Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        AppEventsLogger.activateApp((Application) context.getApplicationContext());
    }
}
