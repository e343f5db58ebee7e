/*
 * Holds a product card's views: two buttons, name and price texts, an options list, and rating and
 * discount texts. It also has a mutable item field holding the ProductPageViewModel that the
 * subclass reads when it binds. No variables are observed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productpage.ProductPageViewModel;

public abstract class ProductCardBinding extends ViewDataBinding {

    public final Button addButton;
    public final TextView nameView;
    public final RecyclerView optionsList;
    public final Button removeButton;
    public final TextView ratingView;
    public final TextView discountView;
    public final TextView priceView;
    /**
     * Not final and not set by the constructor, so it starts null. ProductCardBindingImpl reads it
     * only on a rebind with bit 1 or 2 set, so a new item shows up only after invalidateAll.
     */
    public ProductPageViewModel item;

    public ProductCardBinding(
            Object obj, View view,
            Button addButton,
            Button removeButton,
            TextView nameView,
            TextView priceView,
            RecyclerView optionsList,
            TextView ratingView,
            TextView discountView
    ) {
        super(obj, view, 0);
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.nameView = nameView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.optionsList = optionsList;
        this.ratingView = ratingView;
    }
}
