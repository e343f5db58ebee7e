package base;

import android.app.Application;

import analytics.AnalyticsLogger;

import com.android.volley.RequestQueue;
import com.google.firebase.FirebaseApp;
import com.tellabex.android.BlueStoneApplication;

/**
 * Base of the app's Application class (BlueStoneApplication): the Volley queue that
 * ConnectionManager creates on first use, the crash key logger, and the running instance.
 */
public class AppBaseApplication extends Application {
    public static BlueStoneApplication sInstance;

    public RequestQueue requestQueue;

    public AnalyticsLogger crashReporter;

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseInitProvider starts Firebase before onCreate on a device; a host that creates
        // the providers after the application (Robolectric) gets it here. Otherwise a no-op.
        FirebaseApp.initializeApp(this);
        sInstance = (BlueStoneApplication) this;
        crashReporter = AnalyticsLogger.getInstance();
    }
}
