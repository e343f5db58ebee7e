/*
 * Binder stub for map click callbacks: on code 1 it reads the clicked point, checks that nothing
 * else was sent, and calls openInMaps on the StoreViewHolder2 held as this MapClickListener's
 * target.
 */
package app.maps;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.binder.BaseStub;
import app.mapcallbacks.MapClickListener;
import app.mapmodel.ParcelCodec;
import app.product.StoreViewHolder2;
import app.text.IdNameBuilder;

public abstract class MapClickListenerStub extends BaseStub {
    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 5);
    }

    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        // Only transaction code 1 is handled; any other code returns false without reading the
        // parcel.
        if (n != 1) {
            return false;
        }
        final Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
        final int flag = ParcelCodec.FLAG;
        // An int of 0 means no point was sent. Reading the point also consumes its bytes, which
        // the leftover check below needs in order to pass.
        final LatLng latLng = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        final int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(IdNameBuilder.concat("Parcel data not fully consumed, unread size: ", dataAvail));
        }
        ((StoreViewHolder2) ((MapClickListener) this).target).openInMaps();
        parcel2.writeNoException();
        return true;
    }
}
