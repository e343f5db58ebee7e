package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Offer card views. There is no model field.
 */
public abstract class OfferBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Order: icon, title, subtitle, price, detail. The four texts share a type, so their position
     * alone decides the field.
     */
    public OfferBinding(Object obj, View view, ImageView imageView, TextView textView,
                        TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
        this.detailView = textView4;
    }
}
