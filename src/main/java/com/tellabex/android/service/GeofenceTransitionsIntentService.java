/*
 * Receives geofencing intents on an IntentService worker thread and decodes each with
 * GeofencingEvent.fromIntent. It then branches on the error code and on the transition type. Each
 * branch only walks the triggering geofences and returns. Any exception is logged rather than
 * thrown, so the service finishes the intent normally.
 */
package com.tellabex.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

public class GeofenceTransitionsIntentService extends IntentService {
    private static final String TAG = "GeofenceTransitionsIntentService";

    /**
     * IntentService uses the name passed to super as the name of its worker thread.
     */
    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event != null) {
                List<Geofence> triggeringGeofences = event.getTriggeringGeofences();
                if (triggeringGeofences != null) {
                    // The triggering geofences are only iterated; no further handling is done for them.
                    if (event.getErrorCode() != -1) {
                        for (Geofence fence : triggeringGeofences) {
                        }
                        return;
                    }

                    // Transition values 1 and 2 each take their own branch, and any other value
                    // falls through to the last loop.
                    int geofenceTransition = event.getGeofenceTransition();
                    if (geofenceTransition == 1) {
                        for (Geofence fence : triggeringGeofences) {
                        }
                        return;
                    }
                    if (geofenceTransition == 2) {
                        for (Geofence fence : triggeringGeofences) {
                        }
                        return;
                    }
                    for (Geofence fence : triggeringGeofences) {
                    }
                    return;
                }
            }
            // Reached when there is no event or no list of triggering geofences. The extras are
            // read and the result is discarded.
            intent.getExtras();
        } catch (Exception exception) {
            Log.e(TAG, "onHandleIntent: " + exception.getMessage());
        }
    }
}
