package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.R;

/**
 * A thumbnail of the full-screen image screen's strip (item_product_image): the image, the box
 * behind it that marks the selected asset, and the icon shown for a video asset.
 */
public final class ProductImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View selectionBox;
    public final ImageView videoIcon;

    public ProductImageViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.product_image);
        this.selectionBox = view.findViewById(R.id.selection_box);
        this.videoIcon = view.findViewById(R.id.video_icon);
    }
}
