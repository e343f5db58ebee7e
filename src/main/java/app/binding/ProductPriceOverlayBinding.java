package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_price_overlay, the price bar over the product page; it binds no view of its own.
 */
public abstract class ProductPriceOverlayBinding extends ViewDataBinding {
    public ProductPriceOverlayBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
