/*
 * Abstract base for a layout with a RecyclerView, an icon and four text views, all fixed at
 * construction; CartItemsLayoutBinding supplies them from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding
{
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView titleText2;

    /**
     * Parameters are taken by position with recyclerView first; CartItemsLayoutBinding passes its
     * slot 7 there, and the two getters below return subtitle and titleText2.
     */
    public RecyclerLayoutBinding(final Object o, final View view, final RecyclerView recyclerView, final ImageView icon, final TextView titleText, final TextView subtitleText, final TextView subtitle, final TextView titleText2) {
        super(o, view, 0);
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.subtitle = subtitle;
        this.titleText2 = titleText2;
    }

    // The size sheet's names for its header views: the delivery-date header (subtitle) and the
    // price header (titleText2).
    public TextView getDetailText() {
        return subtitle;
    }

    public TextView getFooterText() {
        return titleText2;
    }
}
