/*
 * Abstract base that combines three geofence interfaces and exposes one shared action string.
 */
package app.activity;

import location.GeofenceCallback;
import location.GeofenceEventListener;
import location.GeofenceRequestListener;

public abstract class ActivityRecognitionBase implements GeofenceCallback, GeofenceEventListener, GeofenceRequestListener {

    /**
     * Evaluates to app.activity.ActivityRecognitionBase.DETECTED_ACTIVITY, because
     * getCanonicalName gives the package-qualified class name.
     */
    public static final String DETECTED_ACTIVITY_ACTION = ActivityRecognitionBase.class.getCanonicalName() + ".DETECTED_ACTIVITY";
}
