/*
 * Holds a media section's views: three image-and-container groups (left, center, right), a main
 * image, four text lines and a VideoView, all stored as final fields with no observed variables.
 * MediaGalleryBindingImpl supplies them from the inflated layout, and CheckoutBinding carries one
 * in its mediaGallery field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class MediaGalleryBinding extends ViewDataBinding {
    public final ImageView centerImage;
    public final LinearLayout centerContainer;
    public final ImageView leftImage;
    public final LinearLayout leftContainer;
    public final ImageView mainImage;
    public final ImageView rightImage;
    public final LinearLayout rightContainer;
    public final TextView subtitleText;
    public final TextView ratingText;
    public final TextView priceText;
    public final TextView titleText;
    public final VideoView videoView;

    /**
     * Positional order: the three images (left, center, right), then their three containers in the
     * same order, then mainImage, then the title, subtitle, price and rating texts, then the
     * video. All the ImageViews, and likewise all the TextViews, share a type, so a misordered
     * call compiles.
     */
    public MediaGalleryBinding(Object obj, View view, ImageView imageView, ImageView imageView2,
                               ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2,
                               LinearLayout linearLayout3, ImageView imageView4, TextView textView,
                               TextView textView2, TextView textView3, TextView textView4,
                               VideoView videoView) {
        super(obj, view, 0);
        this.leftImage = imageView;
        this.centerImage = imageView2;
        this.rightImage = imageView3;
        this.leftContainer = linearLayout;
        this.centerContainer = linearLayout2;
        this.rightContainer = linearLayout3;
        this.mainImage = imageView4;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
        this.ratingText = textView4;
        this.videoView = videoView;
    }
}
