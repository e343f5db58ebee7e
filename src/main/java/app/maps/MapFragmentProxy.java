/*
 * Binder proxy bound to the Maps fragment delegate interface, with no calls of its own.
 */
package app.maps;

import android.os.IBinder;

import app.binder.BaseProxy;

public final class MapFragmentProxy extends BaseProxy {
    public MapFragmentProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 5);
    }
}
