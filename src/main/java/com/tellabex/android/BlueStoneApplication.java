/*
 * Application entry point whose onCreate runs once per process and sets up, in a fixed order,
 * signing-hash logging, analytics, the dependency component from ImageLoader's builder, the theme,
 * a stored experiment bucket, push messaging through WebEngage and Firebase, the Freshchat SDK, a
 * connectivity receiver and one unique geofence work request. The static instance field is
 * assigned right after super.onCreate, before any of that setup. sendWebEngageEvent fills a
 * caller's map with identity and client fields read from SharedPreferenceHandler and posts it
 * through ConnectionManager with this Application as the context.
 */
package com.tellabex.android;

import analytics.AnalyticsLogger;

import android.app.NotificationManager;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.util.Log;

import androidx.startup.AppInitializer;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManagerInitializer;

import app.background.WebEngageStateListener;

import base.AppBaseApplication;

import com.tellabex.android.broadcastreceiver.ConnectivityBroadcastReceiver;
import com.tellabex.android.geofence.GeofenceWorker;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.ConnectivityChecker;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.webengage.sdk.android.PushChannelConfiguration;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import di.AppComponent;

import injection.ComponentBuilder;

import app.network.interceptor.ContextAwareCallback;
import app.network.interceptor.LoggingCallback;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.notifications.ImageLoader;
import app.notifications.PushNotificationRenderer;

import app.request.AppContextHolder;

import app.session.AppStartupHelper;

import storage.AppSession;

import theme.ThemeInitializer;

public class BlueStoneApplication extends AppBaseApplication {
    /**
     * Built in onCreate from ImageLoader's builder after both callbacks are set; it is null until
     * that step has run.
     */
    public AppComponent appComponent;

    /**
     * Null before the Application is created; onCreate assigns it before any other setup step.
     */
    public static BlueStoneApplication instance;

    /**
     * Mutates the caller's map. The seven fixed keys overwrite any values the caller put under the
     * same names, and then every null value, including caller-supplied ones, becomes "". Example:
     * {"productId": null} is posted as productId = "" plus visitorId, customerId, we_luid,
     * pincode, clientIp, x-bls-ua-client = "ANDROID" and isApp = "true".
     */
    public final void sendWebEngageEvent(HashMap<String, Object> params) {
        params.put("visitorId", SharedPreferenceHandler.getInstance().getAuthKey());
        params.put("customerId", SharedPreferenceHandler.getInstance().getUserId());
        params.put("we_luid", SharedPreferenceHandler.getInstance().getWE_LUID());
        params.put("pincode", SharedPreferenceHandler.getInstance().getPincode());
        params.put("clientIp", ConnectivityChecker.getLocalIpAddress());
        params.put("x-bls-ua-client", "ANDROID");
        params.put("isApp", "true");
        // Replace missing values with empty strings before posting
        for (Map.Entry<String, Object> set :
                params.entrySet()) {
            // The put only replaces the value of a key already present and adds no key, so the
            // map's structure is unchanged while entrySet is being iterated.
            if (null == set.getValue())
                params.put(set.getKey(), "");
        }
        ConnectionManager.getConnectionManager().postWebEngageEvents(this, params);
    }


    /**
     * Both analytics handles are assigned near the start of onCreate; dataStore is not assigned
     * anywhere in this class.
     */
    public FirebaseAnalytics firebaseAnalytics;
    public AnalyticsLogger analyticsManager;
    public AppSession dataStore;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before any SDK is initialised, so code reached from the later steps can already read
        // BlueStoneApplication.instance.
        instance = this;

        // Log the SHA hash of each signing certificate of the app
        try {
            // Looks up the package by a literal name; if the running application id differs, the
            // NameNotFoundException is caught below and only the error is logged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.tellabex.android",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made for each signature, so each logged hash covers exactly one
                // certificate; "SHA" is the standard JCA alias for SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("TAG", "printKeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Any failure here, whether a missing package or an unavailable algorithm, is logged
            // and startup carries on.
            Log.e("TAG", "printKeyHash: " + e);
        }


        // Obtain the Firebase Analytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analyticsManager = AnalyticsLogger.getInstance();

        // Order kept here: AppStartupHelper, then AppContextHolder's configure and initialize,
        // then analytics; the holder's prepare and start run only after the component, the theme
        // and the experiment set are in place.
        AppStartupHelper.initialize(this);

        AppContextHolder.configure();
        AppContextHolder.initialize();

        // The returned Task is neither kept nor listened to.
        firebaseAnalytics.getAppInstanceId();
        analyticsManager.initialize();

        ComponentBuilder builder = ImageLoader.builder();
        builder.setLoggingCallback(new LoggingCallback());
        builder.setContextAwareCallback(new ContextAwareCallback(this));
        appComponent = builder.build();

        ThemeInitializer.apply();

        // A new handler bound to this context, a different object from the one
        // SharedPreferenceHandler.getInstance() returns in sendWebEngageEvent.
        SharedPreferenceHandler handler = new SharedPreferenceHandler(this);

        // Assign a random experiment set from 1 to 10 if none is stored yet
        int number = handler.getExperimentSet();
        // -1 means no set has been stored yet. nextInt(10) gives 0 to 9, so a draw of 0 stores 1
        // and a draw of 9 stores 10. Once a value is stored, later launches reuse it and skip the
        // draw.
        if (number == -1) {
            Random ran = new Random();
            number = ran.nextInt(10) + 1;
            handler.setExperimentSet(number);
        }

        AppContextHolder.prepare();
        AppContextHolder.start();

        // ImageLoader is initialised and registered only after the component built from its
        // builder has been assigned to appComponent.
        ImageLoader.initialize(this);
        ImageLoader.register(this);

        // The token request is asynchronous; its result goes to a LoggingCallback and nothing in
        // onCreate waits for it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new LoggingCallback());
        // Setup for push
        PushChannelConfiguration pushChannelConfiguration = new PushChannelConfiguration.Builder()
                .setNotificationChannelName("Gemhouse Notifications").setNotificationChannelDescription("All notifications update")
                .setNotificationChannelImportance(NotificationManager.IMPORTANCE_DEFAULT)
                .build();
        // The channel configuration built above becomes the default push channel, and this config
        // reaches WebEngage through the lifecycle callbacks registered next.
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey("YOUR_WEBENGAGE_LICENSE_CODE")
                .setDebugMode(false)
                .setPushSmallIcon(R.drawable.ic_placeholder_grey)
                .setPushLargeIcon(R.mipmap.ic_launcher)
                .setPushAccentColor(Color.parseColor("#001E42"))
                .setDefaultPushChannelConfiguration(pushChannelConfiguration)
                .build();
        // Registered in Application.onCreate, so these callbacks see every Activity created
        // afterwards in this process.
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig));

        // One renderer instance handles both the first render and the re-render of custom pushes.
        PushNotificationRenderer renderer = new PushNotificationRenderer();
        WebEngage.registerCustomPushRenderCallback(renderer);
        WebEngage.registerCustomPushRerenderCallback(renderer);
        WebEngage.registerStateChangeCallback(new WebEngageStateListener(this));

        // Every option is set on this config before init is called with it.
        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");

        freshchatConfig.setDomain("msdk.in.freshchat.com");
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);
        freshchatConfig.setResponseExpectationEnabled(true);
        freshchatConfig.setUserEventsTrackingEnabled(true);
        freshchatConfig.setTeamMemberInfoVisible(true);

        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);

        // Connectivity changes reach only receivers registered at runtime (Android 7 on); the
        // receiver tells the screen that TempDataManager holds.
        registerReceiver(new ConnectivityBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The geofence helper is attached once; a later start keeps the work already enqueued.
        // On a device the startup provider has made WorkManager before onCreate and this returns
        // it; a host that starts no providers (Robolectric) gets it made here.
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer.class)
                .enqueueUniqueWork("geofence", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(GeofenceWorker.class));
    }
}
