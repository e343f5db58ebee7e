package com.tellabex.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import z8.c_2;
import z8.d_2;

/**
 * Handles each intent on the IntentService worker. TAG names that worker and prefixes the log
 * lines.
 */
public class GeofenceTransitionsIntentService extends IntentService {
    private static final String TAG = "GeofenceTransitionsIntentService";

    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Any exception is logged with its message and swallowed, so none leaves this method.
        try {
            d_2 event = d_2.a(intent);
            // A null event, or one without a triggering list, skips every branch.
            if (event != null) {
                List<c_2> triggeringGeofences = event.c;
                if (triggeringGeofences != null) {
                    // The triggering geofences are only iterated; no further handling is done for them.
                    if (event.a != -1) {
                        for (c_2 fence : triggeringGeofences) {
                        }
                        return;
                    }

                    int geofenceTransition = event.b;
                    if (geofenceTransition == 1) {
                        for (c_2 fence : triggeringGeofences) {
                        }
                        return;
                    }
                    if (geofenceTransition == 2) {
                        for (c_2 fence : triggeringGeofences) {
                        }
                        return;
                    }
                    for (c_2 fence : triggeringGeofences) {
                    }
                    return;
                }
            }
            intent.getExtras();
        } catch (Exception exception) {
            Log.e(TAG, "onHandleIntent: " + exception.getMessage());
        }
    }
}
