/*
 * RecyclerView adapter for a row of product media thumbnails backed by an Assets list. Network
 * quality is sampled when a holder is created and reused by later binds. Each bind loads the image
 * URI, colours the selection box from the asset's selected flag, swaps the image for a video icon
 * on non-image assets and attaches a click listener.
 */
package app.product;

import android.view.View;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.R;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.ConnectivityChecker;
import com.tellabex.android.models.product.Assets;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import app.holder.ProductImageViewHolder;

public final class ProductImageAdapter extends RecyclerView.Adapter {
    public final ArrayList assets;
    /**
     * Holds the last value from ConnectivityChecker.getNetworkQuality(), taken in
     * onCreateViewHolder; it is 0 until the first holder is created.
     */
    public int networkQuality;
    public int selectionIndex;

    public ProductImageAdapter(ArrayList arrayList) {
        this.selectionIndex = 0;
        this.assets = arrayList;
    }

    public final int getItemCount() {
        return this.assets.size();
    }


    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ProductImageViewHolder productImageViewHolder = (ProductImageViewHolder) holder;
        String imgUri = ((Assets) this.assets.get(i)).getImgUri();
        Log.e("d", "bind: ".concat(String.valueOf(imgUri)));
        // The image is requested for every asset type, using the quality recorded at the last
        // holder creation.
        ConnectionManager.getConnectionManager().cloudinaryImageLoad(productImageViewHolder.image, imgUri, 0, this.networkQuality, false);
        if (((Assets) this.assets.get(i)).isSelected()) {
            productImageViewHolder.selectionBox.setBackgroundColor(ContextCompat.getColor(productImageViewHolder.image.getContext(), R.color.selected_box));
        } else {
            productImageViewHolder.selectionBox.setBackgroundColor(ContextCompat.getColor(productImageViewHolder.image.getContext(), android.R.color.transparent));
        }
        // Non-image assets hide the image as INVISIBLE, so it keeps its layout space;
        // getViewType() must not return null here.
        if (!((Assets) this.assets.get(i)).getViewType().equalsIgnoreCase("image")) {
            productImageViewHolder.videoIcon.setVisibility(View.VISIBLE);
            productImageViewHolder.image.setVisibility(View.INVISIBLE);
        } else {
            productImageViewHolder.videoIcon.setVisibility(View.GONE);
            productImageViewHolder.image.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // position.
        productImageViewHolder.itemView.setOnClickListener(new common.ClickPositionListener(5, productImageViewHolder));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ConnectivityChecker.getConnectivityInstance(viewGroup.getContext());
        this.networkQuality = ConnectivityChecker.getNetworkQuality();
        return new ProductImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_image, viewGroup, false));
    }
}
