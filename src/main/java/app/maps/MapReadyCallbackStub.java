/*
 * Handles the map-ready callback for a store row: on code 1 it wraps the incoming map delegate,
 * finds the store bound to the owning StoreViewHolder2, and drives the map through a fixed
 * sequence of binder calls. The sequence is two UI settings calls, adding a marker at the store's
 * coordinates, building a camera update for the same point and applying it, and then registering a
 * MapClickListener around the same view holder so that map clicks reach MapClickListenerStub. Any
 * remote failure aborts the remaining calls as an unchecked RuntimeRemoteException.
 */
package app.maps;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tellabex.android.repository.product.model.NewStoreResponse;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import api.callbacks.MultiViewTypeAdapter;

import app.binder.BaseProxy;
import app.binder.BaseStub;
import app.check.Checks;
import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperStub;
import app.http.HttpResponse;
import app.mapcallbacks.MapClickListener;
import app.mapcallbacks.MapReadyCallback;
import app.mapmodel.MarkerDelegate;
import app.mapmodel.ParcelCodec;
import app.markers.MarkerSpec;
import app.product.StoreViewHolder2;
import app.text.IdNameBuilder;
import app.view.ViewFinder;

import java.util.List;

public abstract class MapReadyCallbackStub extends BaseStub {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 5);
    }

    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        // Only transaction code 1 is handled; any other code returns false without reading the
        // parcel.
        if (n != 1) {
            return false;
        }
        final IBinder mapBinder = parcel.readStrongBinder();
        GoogleMapProxy mapProxy;
        if (mapBinder == null) {
            mapProxy = null;
        } else {
            // A binder in this process returns its own GoogleMapProxy, which is reused; a remote
            // binder gets a new proxy wrapping it. A null binder leaves mapProxy null, and that
            // null is passed to HttpResponse as is.
            final IInterface mapInterface = mapBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            mapProxy = mapInterface instanceof GoogleMapProxy ? (GoogleMapProxy) mapInterface : new GoogleMapProxy(mapBinder);
        }
        final int flag = ParcelCodec.FLAG;
        final int dataAvail = parcel.dataAvail();
        // The binder must be the whole payload; any leftover bytes, for example 4 trailing ones,
        // throw BadParcelableException with that count in the message.
        if (dataAvail > 0) {
            throw new BadParcelableException(IdNameBuilder.concat("Parcel data not fully consumed, unread size: ", dataAvail));
        }
        final MapReadyCallback callback = (MapReadyCallback) this;
        final HttpResponse httpResponse = new HttpResponse(mapProxy);
        final StoreViewHolder2 storeViewHolder2 = (StoreViewHolder2) callback.target;
        final MultiViewTypeAdapter storeData = storeViewHolder2.storeData;
        // The position is read when the map becomes ready, so the coordinates come from whichever
        // store the holder is bound to at that moment. A negative position means there is no row
        // to show, so the call is acknowledged with no map changes.
        final int position = storeViewHolder2.getAdapterPosition();
        if (position < 0) {
            parcel2.writeNoException();
            return true;
        }
        // Coordinates are stored as strings and parsed here. A non-numeric value throws
        // NumberFormatException and a null one NullPointerException, both before any map call is
        // made.
        final double lat = Double.parseDouble(((NewStoreResponse) ((List) storeData.items).get(position)).getLatitude());
        final double lon = Double.parseDouble(((NewStoreResponse) ((List) storeData.items).get(position)).getLongitude());
        final LatLng latLng = new LatLng(lat, lon);
        // Transaction codes below are those of the UI settings and map delegates
        final j7_2 uiSettings = httpResponse.uiSettings();
        try {
            final BaseProxy uiSettingsProxy = (UiSettingsProxy) uiSettings.b;
            final Parcel data = uiSettingsProxy.obtainData();
            // Each settings call sends a single int 0 as its argument and is sent one-way, with no
            // reply read.
            data.writeInt(0);
            uiSettingsProxy.transactOneway(data, 8);
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
        final j7_2 uiSettings2 = httpResponse.uiSettings();
        try {
            final BaseProxy uiSettingsProxy2 = (UiSettingsProxy) uiSettings2.b;
            final Parcel data2 = uiSettingsProxy2.obtainData();
            data2.writeInt(0);
            uiSettingsProxy2.transactOneway(data2, 18);
        }
        catch (final RemoteException ex2) {
            throw new RuntimeRemoteException(ex2);
        }
        final MarkerSpec markerSpec = new MarkerSpec();
        markerSpec.position = latLng;
        try {
            final GoogleMapProxy googleMapProxy = (GoogleMapProxy) httpResponse.delegate;
            final Parcel i = googleMapProxy.obtainData();
            ParcelCodec.writeParcelable(i, markerSpec);
            // This call needs a reply, so it uses transact, and the reply parcel is recycled after
            // its binder is read.
            final Parcel h = googleMapProxy.transact(i, 11);
            final IBinder markerBinder = h.readStrongBinder();
            if (markerBinder != null) {
                final IInterface markerInterface = markerBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (markerInterface instanceof MarkerDelegate) {
                    final MarkerDelegate marker = (MarkerDelegate) markerInterface;
                }
            }
            h.recycle();
        }
        catch (final RemoteException ex4) {
            throw new RuntimeRemoteException(ex4);
        }
        final LatLng latLng2 = new LatLng(lat, lon);
        ObjectWrapper cameraUpdate;
        try {
            final BaseProxy h2 = ViewFinder.cameraUpdateFactory;
            // The camera factory is a static field that must be set before any map becomes ready;
            // otherwise checkNotNull fails with this message.
            Checks.checkNotNull(h2, "CameraUpdateFactory is not initialized");
            final Parcel i2 = h2.obtainData();
            ParcelCodec.writeParcelable(i2, latLng2);
            i2.writeFloat(12.0f);
            final Parcel h3 = h2.transact(i2, 9);
            final IBinder strongBinder = h3.readStrongBinder();
            h3.recycle();
            cameraUpdate = ObjectWrapperStub.asInterface(strongBinder);
            Checks.checkNotNull(cameraUpdate);
        }
        catch (final RemoteException ex5) {
            throw new RuntimeRemoteException(ex5);
        }
        try {
            final GoogleMapProxy googleMapProxy2 = (GoogleMapProxy) httpResponse.delegate;
            final Parcel i3 = googleMapProxy2.obtainData();
            // cameraUpdate is only assigned in the block above, so these two blocks must stay in
            // this order.
            ParcelCodec.writeBinder(i3, cameraUpdate);
            googleMapProxy2.transactOneway(i3, 4);
        }
        catch (final RemoteException ex6) {
            throw new RuntimeRemoteException(ex6);
        }
        try {
            final GoogleMapProxy googleMapProxy3 = (GoogleMapProxy) httpResponse.delegate;
            // The listener wraps the same view holder, so a later click on this map calls
            // openInMaps on it through MapClickListenerStub.
            final MapClickListener clickListener = new MapClickListener(storeViewHolder2);
            final Parcel i4 = googleMapProxy3.obtainData();
            ParcelCodec.writeBinder(i4, clickListener);
            googleMapProxy3.transactOneway(i4, 28);
        }
        catch (final RemoteException ex7) {
            throw new RuntimeRemoteException(ex7);
        }
        // This is reached only when every call above succeeded; a RuntimeRemoteException leaves
        // the reply unwritten.
        parcel2.writeNoException();
        return true;
    }
}
