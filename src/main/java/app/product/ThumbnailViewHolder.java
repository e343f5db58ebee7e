/*
 * Caches a thumbnail row's image, border and mask views in its tag.
 */
package app.product;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ThumbnailViewHolder {
    public ImageView thumbnail;
    public RelativeLayout border;
    public RelativeLayout overlay;
}
