/*
 * Abstract base combining three location callback interfaces with a broadcast action string
 * derived from its own class name.
 */
package geofence;

import location.GeofenceCallback;
import location.GeofenceEventListener;
import location.GeofenceRequestListener;

public abstract class GeofenceConstants implements
    GeofenceCallback, GeofenceEventListener, GeofenceRequestListener {

  /**
   * Evaluates to "geofence.GeofenceConstants.GEOFENCE_TRANSITION"; moving or renaming the class
   * changes the action string.
   */
  public static final String GEOFENCE_TRANSITION_ACTION =
      GeofenceConstants.class.getCanonicalName() + ".GEOFENCE_TRANSITION";
}
