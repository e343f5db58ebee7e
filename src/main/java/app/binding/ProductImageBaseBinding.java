package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellabex.android.repository.product.model.ProductDetail;

/**
 * Base for a product tile: image, name, price, rating and rating image, plus three separator
 * views. productDetail is a public field with no setter declared here.
 */
public abstract class ProductImageBaseBinding extends ViewDataBinding
{
    public final ImageView image;
    public final TextView name;
    public final TextView price;
    public final TextView rating;
    public final ImageView ratingImage;
    public final View separator1;
    public final View separator2;
    public final View separator3;

    public ProductDetail productDetail;
    public static final int defaultId = (int)0;

    public ProductImageBaseBinding(final Object o, final View view, final ImageView image, final TextView name, final TextView price, final TextView rating, final ImageView ratingImage, final View separator1, final View separator2, final View separator3) {
        super(0, view, o);
        this.image = image;
        this.name = name;
        this.price = price;
        this.rating = rating;
        this.ratingImage = ratingImage;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
    }

}
