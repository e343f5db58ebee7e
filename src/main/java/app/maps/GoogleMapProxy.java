/*
 * Binder proxy for the map delegate; MapReadyCallbackStub sends marker, camera and listener calls
 * through it.
 */
package app.maps;

import android.os.IBinder;

import app.binder.BaseProxy;

public final class GoogleMapProxy extends BaseProxy {
    public GoogleMapProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 5);
    }
}
