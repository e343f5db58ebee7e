/*
 * Abstract base for the product detail card binding. It holds the card's views, the included price
 * binding, the hand-bound card details and the two variables. The concrete subclass implements the
 * setters and the dirty-flag logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.productpage.ProductPageViewModel;

import com.tellabex.android.repository.product.model.Product;

public abstract class ProductSdBaseBinding extends ViewDataBinding
{
    public Product product;
    public final TextView productName;
    public final ProductPriceLayoutBinding productPriceLayout;
    public ProductPageViewModel productViewModel;
    public final CardDetailsBinding productView;
    public final Group sdGroup;
    public final TextView sdVideoText;
    public final TextView sdVideoTitle;
    public final View viewBack;

    public ProductSdBaseBinding(final Object o, final View view, final TextView textView, final Group sdGroup, final CardDetailsBinding productView, final ProductPriceLayoutBinding productPriceLayout, final TextView productName, final TextView sdVideoText, final View viewBack) {
        // The 1 reserves one local observable-field slot in ViewDataBinding, where the other
        // abstract bindings in this package pass 0.
        super(o, view, 1);
        // The textView parameter becomes sdVideoTitle.
        this.sdVideoTitle = textView;
        this.sdGroup = sdGroup;
        this.productView = productView;
        this.productPriceLayout = productPriceLayout;
        this.productName = productName;
        this.sdVideoText = sdVideoText;
        this.viewBack = viewBack;
    }

    /** The delivery card (pincode, expected date, store) that productView holds. */
    public CardDetailsBinding getDeliveryLayout() {
        return productView;
    }

    public abstract void setProduct(final Product p0);

    public abstract void setProductViewModel(final ProductPageViewModel p0);
}
