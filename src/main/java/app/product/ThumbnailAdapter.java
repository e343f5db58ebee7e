/*
 * List adapter for the product thumbnail strip. Each row shows the asset image, or a mask overlay
 * in its place for non-image assets, plus a border drawable that marks the row at
 * selectedPosition. Row views are reused through a ThumbnailViewHolder kept in the view's tag.
 */
package app.product;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tellabex.android.R;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.ConnectivityChecker;
import com.tellabex.android.models.product.Assets;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailAdapter extends BaseAdapter {
    public final List assets;
    public final Context context;
    /**
     * The row drawn with the selected border, starting with the first; a change shows only once
     * rows are redrawn, for example after notifyDataSetChanged.
     */
    public int selectedPosition;

    public final LayoutInflater inflater;
    public ThumbnailAdapter(Context context, ArrayList list) {
        this.context = context;
        this.assets = list;
        this.selectedPosition = 0;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return assets.size();
    }

    public final Object getItem(int i) {
        return assets.get(i);
    }

    public final long getItemId(int i) {
        // Every row has id 0, so ids cannot tell rows apart.
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ThumbnailViewHolder thumbnailViewHolder;
        View view2;
        if (view == null) {
            thumbnailViewHolder = new ThumbnailViewHolder();
            // Inflated against the parent without attaching, so the parent's layout params apply
            // while the list adds the view itself.
            view2 = this.inflater.inflate(R.layout.prod_desc_thumbnail_view, viewGroup, false);
            thumbnailViewHolder.thumbnail = (ImageView) view2.findViewById(R.id.thumbnail);
            thumbnailViewHolder.border = (RelativeLayout) view2.findViewById(R.id.image_border);
            ImageView videoIcon = (ImageView) view2.findViewById(R.id.video_control);
            thumbnailViewHolder.overlay = (RelativeLayout) view2.findViewById(R.id.mask);
            view2.setTag(thumbnailViewHolder);
        } else {
            ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) view.getTag();
            view2 = view;
            thumbnailViewHolder = viewHolder;
        }
        // Reset first, because a recycled row may still show the overlay from a video asset.
        thumbnailViewHolder.overlay.setVisibility(View.GONE);
        String img_uri = ((Assets) this.assets.get(i)).getImgUri();
        ConnectivityChecker.getConnectivityInstance(context);
        // Network quality is read again for every row.
        int networkQuality = ConnectivityChecker.getNetworkQuality();
        // Comparing from the literal side makes a null view type count as non-image instead of
        // throwing.
        if ("image".equalsIgnoreCase(((Assets) this.assets.get(i)).getViewType())) {
            thumbnailViewHolder.thumbnail.setVisibility(View.VISIBLE);
            ConnectionManager.getConnectionManager().cloudinaryImageLoad(thumbnailViewHolder.thumbnail, img_uri, 4, networkQuality, true);
        } else {
            thumbnailViewHolder.overlay.setVisibility(View.VISIBLE);
            thumbnailViewHolder.thumbnail.setVisibility(View.GONE);
        }
        // From API 21 the two-argument getDrawable is used with no theme, and older releases use
        // the one-argument form; both choose between the same two drawables.
        if (Build.VERSION.SDK_INT >= 21) {
            if (i == this.selectedPosition) {
                thumbnailViewHolder.border.setBackground(context.getResources().getDrawable(R.drawable.thumb_selected, null));
            } else {
                thumbnailViewHolder.border.setBackground(context.getResources().getDrawable(R.drawable.browse_image_border, null));
            }
        } else if (i == this.selectedPosition) {
            thumbnailViewHolder.border.setBackground(context.getResources().getDrawable(R.drawable.thumb_selected));
        } else {
            thumbnailViewHolder.border.setBackground(context.getResources().getDrawable(R.drawable.browse_image_border));
        }
        return view2;
    }
}
