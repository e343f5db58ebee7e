// Stand-in for the WebEngage SDK (not served), for local runs and tests: analytics events and
// user attributes are kept in memory, and a push handed to receive() is drawn by the app's
// registered custom render callback.
package com.webengage.sdk.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.CustomPushRender;
import com.webengage.sdk.android.callbacks.CustomPushRerender;
import com.webengage.sdk.android.callbacks.StateChangeCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tracked events, user attributes and pushes are only kept in memory in this stub, and nothing is
 * sent over the network, unlike the WebEngage SDK, which uploads tracked events and user data to
 * its servers.
 */
public final class WebEngage {
    private static final String TAG = "WebEngage";
    private static final WebEngage INSTANCE = new WebEngage();
    private static final List<CustomPushRender> renderCallbacks = new ArrayList<>();
    private static final List<CustomPushRerender> rerenderCallbacks = new ArrayList<>();
    private static final List<StateChangeCallbacks> stateCallbacks = new ArrayList<>();

    private final Analytics analytics = new Analytics();
    private final User user = new User(this);
    private final Map<String, PushNotificationData> pushes = new HashMap<>();
    private Context context;
    private WebEngageConfig config;
    private String registrationId;
    private String anonymousId;

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    /** Starts the SDK for the application with its configuration (done by the lifecycle callbacks). */
    public static void engage(Context context, WebEngageConfig config) {
        INSTANCE.start(context.getApplicationContext(), config);
    }

    public static void registerCustomPushRenderCallback(CustomPushRender callback) {
        renderCallbacks.add(callback);
    }

    public static void registerCustomPushRerenderCallback(CustomPushRerender callback) {
        rerenderCallbacks.add(callback);
    }

    /** The callback hears of the current anonymous id at once, and of each later change. */
    public static void registerStateChangeCallback(StateChangeCallbacks callback) {
        stateCallbacks.add(callback);
        if (INSTANCE.anonymousId != null && INSTANCE.context != null) {
            callback.onAnonymousIdChanged(INSTANCE.context, INSTANCE.anonymousId);
        }
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }

    public void setRegistrationID(String id) {
        registrationId = id;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    public WebEngageConfig getWebEngageConfig() {
        return config;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    /**
     * Takes a push's data map (source "webengage", the notification as JSON under "message_data")
     * and has the first registered render callback that accepts it draw it.
     */
    public void receive(Map<String, String> data) {
        if (context == null) {
            Log.w(TAG, "receive: not engaged yet");
            return;
        }
        String json = data.get("message_data");
        if (json == null) {
            return;
        }
        PushNotificationData push;
        try {
            push = new PushNotificationData(new JSONObject(json), context);
        } catch (JSONException e) {
            Log.e(TAG, "receive: " + e);
            return;
        }
        pushes.put(push.getVariationId(), push);
        analytics.trackSystem("push_notification_received", push.getVariationId());
        for (CustomPushRender callback : renderCallbacks) {
            if (callback.onRender(context, push)) {
                analytics.trackSystem("push_notification_view", push.getVariationId());
                return;
            }
        }
    }

    private synchronized void start(Context appContext, WebEngageConfig config) {
        this.config = config;
        if (context != null) {
            return;
        }
        context = appContext;
        IntentFilter filter = new IntentFilter(PendingIntentFactory.ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
        newAnonymousId();
    }

    void newAnonymousId() {
        anonymousId = UUID.randomUUID().toString();
        if (context != null) {
            for (StateChangeCallbacks callback : stateCallbacks) {
                callback.onAnonymousIdChanged(context, anonymousId);
            }
        }
    }

    /** Handles the delete, carousel-browse, re-render and rating intents of drawn pushes. */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushNotificationData push = pushes.get(intent.getStringExtra(PendingIntentFactory.EXTRA_VARIATION));
            String kind = intent.getStringExtra(PendingIntentFactory.EXTRA_KIND);
            if (push == null || kind == null) {
                return;
            }
            Bundle extras = intent.getBundleExtra(PendingIntentFactory.EXTRA_EXTRAS);
            if (extras == null) {
                extras = new Bundle();
            }
            switch (kind) {
                case PendingIntentFactory.KIND_DELETE:
                    analytics.trackSystem("push_notification_close", push.getVariationId());
                    pushes.remove(push.getVariationId());
                    break;
                case PendingIntentFactory.KIND_RATING:
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("rating", intent.getIntExtra(PendingIntentFactory.EXTRA_RATING, 0));
                    analytics.track("push_notification_rating_submitted", attributes);
                    break;
                default: // browse or re-render
                    for (CustomPushRerender callback : rerenderCallbacks) {
                        if (callback.onRerender(context, push, extras)) {
                            break;
                        }
                    }
            }
        }
    };
}
