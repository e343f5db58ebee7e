/*
 * Abstract binding for a product detail row with an image, three text views, a rating image and
 * three plain views, plus the ProductDetail the row shows. setProductDetail stores the detail and
 * invalidates the binding. The getters return some of the fields under other names, and inflate
 * creates the concrete binding for item_details_product through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellabex.android.repository.product.model.ProductDetail;

public abstract class ProductImageBaseBinding extends ViewDataBinding
{
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView ratingText;
    public final ImageView ratingImage;
    public final View divider_a;
    public final View divider_b;
    public final View separator3;

    public ProductDetail productDetail;
    public static final int defaultId = 0;

    public ProductImageBaseBinding(final Object o, final View view, final ImageView image, final TextView name, final TextView price, final TextView rating, final ImageView ratingImage, final View separator1, final View separator2, final View separator3) {
        super(o, view, 0);
        this.imageView = image;
        this.nameText = name;
        this.priceText = price;
        this.ratingText = rating;
        this.ratingImage = ratingImage;
        this.divider_a = separator1;
        this.divider_b = separator2;
        this.separator3 = separator3;
    }

    /** Sets the row's detail and rebinds it (executeBindings reads productDetail). */
    public void setProductDetail(ProductDetail productDetail) {
        // The field is set before invalidateAll, so the rebind it triggers reads the new detail.
        this.productDetail = productDetail;
        invalidateAll();
    }

    // The product detail row's views under the names its adapter uses.
    public TextView getSectionTitleText() {
        return ratingText;
    }

    public TextView getLabelText() {
        return nameText;
    }

    public ImageView getWeightInfoIcon() {
        return ratingImage;
    }

    public View getDivider() {
        // Returns separator3, not either of the two divider fields.
        return separator3;
    }

    public ImageView getDimensionView() {
        return imageView;
    }

    public static ProductImageBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as ProductImageBaseBinding, so a different binding
        // class for that layout would fail here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.item_details_product, root, attachToRoot);
    }
}
