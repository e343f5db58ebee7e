/*
 * Holds one row's icon and four text views, with no observed variables. Adapters reach these views
 * through getters that rename them, so the view a getter returns is fixed by the field it reads,
 * not by its own name. inflate builds the row from store_list_item via DataBindingUtil, which
 * returns the binding subclass for that layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OfferBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Positional: the icon first, then the texts that become titleView, subtitleView, priceView
     * and detailView. The four share a type, so swapping them still compiles.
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

    // The store list row's views under the names the store adapters use.
    public TextView getStoreNameText() {
        return detailView;
    }

    public TextView getStoreAddressText() {
        return subtitleView;
    }

    public TextView getContactNumberText() {
        return titleView;
    }

    public ImageView getSelectionIcon() {
        return iconView;
    }

    /** The distance line; tapping it opens directions to the store. */
    public TextView getDirectionsView() {
        return priceView;
    }

    public static OfferBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.store_list_item, root, attachToRoot);
    }
}
