package v4;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;

/**
 * The app's one geofence helper: GeofenceWorker attaches it to the application context, which
 * gives it the Play services geofencing client.
 */
public class GeofenceHelper {
    public static GeofenceHelper instance;

    private Context context;
    private GeofencingClient geofencingClient;

    public void attach(Context context) {
        this.context = context.getApplicationContext();
        geofencingClient = LocationServices.getGeofencingClient(this.context);
    }
}
