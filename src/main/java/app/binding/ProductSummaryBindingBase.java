/*
 * The core-details section has ten TextViews, held as final fields that the constructor sets once.
 * It also has two nullable inputs, a Product and a ProductPageViewModel, which subclasses take
 * through setProduct and setOptions.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.productpage.ProductPageViewModel;

import com.tellabex.android.repository.product.model.Product;

/**
 * Binding of layout_product_core_details: the product's title, collection, design, metal, stone
 * and short description texts.
 */
public abstract class ProductSummaryBindingBase extends ViewDataBinding {
    public final TextView collectionLabel;
    public final TextView imageMenu;
    public final TextView designText;
    public final TextView metalText;
    public final TextView shortDescText;
    public final TextView stoneText;
    public final TextView titleText;
    public final TextView typeText;
    public final TextView infoText;
    public final TextView collectionText;

    /**
     * Both inputs are null until they are set, so bound expressions have to tolerate a missing
     * product or view model.
     */
    @Nullable
    public Product product;

    @Nullable
    public ProductPageViewModel viewModel;

    /**
     * All ten view parameters are TextViews, so the compiler cannot catch a swap. Callers must
     * pass them in the order the fields are assigned below.
     */
    public ProductSummaryBindingBase(Object bindingComponent, View root, TextView collectionLabel, TextView imageMenu, TextView designText, TextView metalText, TextView shortDescText, TextView stoneText, TextView titleText, TextView typeText, TextView infoText, TextView collectionText) {
        super(bindingComponent, root, 0);
        this.collectionLabel = collectionLabel;
        this.imageMenu = imageMenu;
        this.designText = designText;
        this.metalText = metalText;
        this.shortDescText = shortDescText;
        this.stoneText = stoneText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.infoText = infoText;
        this.collectionText = collectionText;
    }

    public abstract void setProduct(@Nullable Product product);

    /**
     * This method receives the ProductPageViewModel that the viewModel field holds.
     */
    public abstract void setOptions(@Nullable ProductPageViewModel viewModel);
}
