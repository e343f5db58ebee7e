/*
 * WorkManager job that makes sure one shared GeofenceHelper exists and attaches it to the
 * application context.
 */
package com.tellabex.android.geofence;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import v4.GeofenceHelper;

/**
 * <h1>com.tellabex.android.geofence.GeofenceWorker.java</h1>
 * Attaches the GeofenceHelper to the application context.
 */
public class GeofenceWorker extends Worker {

    public GeofenceWorker (Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public final Result doWork () {
        final Context context = getApplicationContext();
        if (null != context) {
            // Created lazily on first run; later runs reuse the same instance and attach it again.
            if (GeofenceHelper.instance == null) {
                GeofenceHelper.instance = new GeofenceHelper();
            }
            GeofenceHelper.instance.attach(context);
        }
        // Success is reported even when no context was available.
        return Result.success();
    }
}
