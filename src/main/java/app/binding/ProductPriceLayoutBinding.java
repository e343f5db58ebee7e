/*
 * Abstract binding for the price block included in the product detail card: seven views fixed at
 * construction, a Product field, and two abstract setters. ProductDetailLayoutBinding calls those
 * setters before running this binding's own pass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.productpage.ProductPageViewModel;

import com.tellabex.android.repository.product.model.Product;

public abstract class ProductPriceLayoutBinding extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;
    public final TextView discountText;
    public final TextView saveText;
    public final TextView discountLabel;
    public Product product;
    public final TextView discountNameText;
    public final TextView discountedPriceText;
    public final TextView taxText;

    public ProductPriceLayoutBinding(final Object o, final View view, final TextView nameText, final TextView priceText, final TextView discountText, final TextView mrpText, final ConstraintLayout detailsLayout, final TextView taxText, final TextView shippingText) {
        super(o, view, 0);
        // Parameters are stored under different names: nameText goes to discountLabel, priceText
        // to discountNameText, mrpText to saveText, detailsLayout to rootLayout and shippingText
        // to discountedPriceText, so callers must pass views by position.
        this.discountLabel = nameText;
        this.discountNameText = priceText;
        this.discountText = discountText;
        this.saveText = mrpText;
        this.rootLayout = detailsLayout;
        this.taxText = taxText;
        this.discountedPriceText = shippingText;
    }

    public abstract void setPriceInfo(final ProductPageViewModel p0);

    public abstract void setProduct(final Product p0);
}
