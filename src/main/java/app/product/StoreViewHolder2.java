/*
 * RecyclerView holder for one store row: it finds the name, address, distance and phone views,
 * gives every holder its own SupportMapFragment, and draws a still map once the map is ready.
 * storeData supplies everything by cast: getItems as the list of NewStoreResponse indexed by
 * adapter position, getPrimary as the Context that starts activities, and getSecondary as the
 * FragmentManager. The direction button and a tap on the map both open the store in Google Maps;
 * the whatsapp and call buttons use the store's numbers.
 */
package app.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import api.callbacks.MultiViewTypeAdapter;
import app.util2.AppHelper;
import com.tellabex.android.R;
import com.tellabex.android.activities.product.ProductDetailActivity;
import com.tellabex.android.repository.common.WhatsAppModel;
import com.tellabex.android.repository.product.model.NewStoreResponse;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;

public final class StoreViewHolder2 extends RecyclerView.ViewHolder implements OnMapReadyCallback, GoogleMap.OnMapClickListener, View.OnClickListener {
    public final TextView nameView;
    public final TextView addressView;
    public final TextView distanceView;
    public final TextView phoneView;
    public SupportMapFragment mapFragment;
    public final MultiViewTypeAdapter storeData;

    public StoreViewHolder2(MultiViewTypeAdapter storeDatat, View itemView) {
        super(itemView);
        this.storeData = storeDatat;
        this.nameView = itemView.findViewById(R.id.title);
        this.addressView = itemView.findViewById(R.id.tvAddress);
        this.distanceView = itemView.findViewById(R.id.distance);
        TextView directionView = itemView.findViewById(R.id.direction);
        this.phoneView = itemView.findViewById(R.id.phone);
        TextView whatsapp = itemView.findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(this);
        TextView call = itemView.findViewById(R.id.call);
        call.setOnClickListener(this);
        // mapFragment is always null while the constructor runs, so every holder gives its R.id.map
        // container a view id of its own and adds its own SupportMapFragment there through the
        // fragment manager held in storeData.secondary.
        if (mapFragment == null) {
            FragmentManager fm = (FragmentManager) storeDatat.getSecondary();
            mapFragment = new SupportMapFragment();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            View mapContainer = itemView.findViewById(R.id.map);
            mapContainer.setId(View.generateViewId());
            transaction.add(mapContainer.getId(), mapFragment, null);
            // commit only schedules the add, so the map is not usable yet when the constructor
            // returns.
            transaction.commit();
        }

        if (mapFragment != null) {
            // Requests the map asynchronously; the callback is queued until the map delegate exists
            mapFragment.getMapAsync(this);
        }
        directionView.setOnClickListener(this);
    }

    /**
     * A still map of the store: gestures and the map toolbar off, a marker at the store and the
     * camera on it at zoom 12; a tap on the map opens the store in Google Maps. Each bind asks for
     * the map again, and the marker of a store shown before goes.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        int position = getAdapterPosition();
        // A holder not bound to a row reports -1 (RecyclerView.NO_POSITION), so there is no store
        // to show.
        if (position < 0) {
            return;
        }
        NewStoreResponse store = (NewStoreResponse) ((List) this.storeData.getItems()).get(position);
        // Coordinates arrive as strings; a null or non-numeric latitude or longitude makes
        // parseDouble throw before the map is set up.
        LatLng latLng = new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()));
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.clear();
        map.addMarker(new MarkerOptions().position(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
        map.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        openInMaps();
    }

    public final void openInMaps() {
        // With a place id the maps search URL opens that exact place; without one a geo URI at the
        // coordinates is used, e.g. latitude "12.9" and longitude "77.6" give
        // geo:0,0?q=12.9,77.6(Example Store).
        Uri gmmIntentUri;
        // Each lookup reads getAdapterPosition afresh, so the holder must still be bound; -1 would
        // make get throw.
        if (((NewStoreResponse) ((List) this.storeData.getItems()).get(getAdapterPosition())).getDestinationPlaceId() != null)
            gmmIntentUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=Example+Store&query_place_id=" + ((NewStoreResponse) ((List) this.storeData.getItems()).get(getAdapterPosition())).getDestinationPlaceId());
        else
            gmmIntentUri = Uri.parse("geo:0,0?q=" + ((NewStoreResponse) ((List) this.storeData.getItems()).get(getAdapterPosition())).getLatitude() + "," + ((NewStoreResponse) ((List) this.storeData.getItems()).get(getAdapterPosition())).getLongitude() + "(Example Store)");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limited to the Google Maps app package; if that app is absent resolveActivity returns
        // null and nothing opens.
        mapIntent.setPackage("com.google.android.apps.maps");
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(((Context) this.storeData.getPrimary()).getPackageManager()) != null) {
            ((Context) this.storeData.getPrimary()).startActivity(mapIntent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.direction) {
            openInMaps();
        } else if (id == R.id.whatsapp) {
            // The message pairs the store's WhatsApp number with
            // ProductDetailActivity.lastProductCode, a static field read at click time.
            WhatsAppModel whatsAppModel = new WhatsAppModel(((NewStoreResponse) ((List) this.storeData.getItems()).get(getAdapterPosition())).getWhatsappNumber(), ProductDetailActivity.lastProductCode);
            AppHelper.getInstance().shareViaWhatsApp((Context) this.storeData.getPrimary(), whatsAppModel);
        } else if (id == R.id.call) {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + ((NewStoreResponse) ((List) this.storeData.getItems()).get(getAdapterPosition())).getContactNumber()));
            ((Context) this.storeData.getPrimary()).startActivity(callIntent);
        }
    }
}
