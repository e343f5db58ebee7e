package location;

/** Marker type of the geofence constant holders (GeofenceConstants, ActivityRecognitionBase). */
public interface GeofenceEventListener {
}
