/*
 * The about-this-design section's views are held as final fields that the constructor fills once.
 * The section has the code text, the specs list, three icons, and a layout and text for each of
 * height, width and length. Beside the views there is a nullable ProductPageViewModel slot that
 * the subclass supplies through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productpage.ProductPageViewModel;

/**
 * Binding of layout_product_about_this_design: the product code, the specs table, three icons and
 * a row (layout and text) for each of height, width and length.
 */
public abstract class ProductAboutDesignBinding extends ViewDataBinding {
    public final TextView mCodeText;
    public final RecyclerView mSpecsTable;
    public final ImageView mAppTrack;
    public final ImageView mAppPlay;
    public final ImageView mBrandWarrantyInfo;
    public final LinearLayout mHeightView;
    public final LinearLayout mLengthView;
    public final LinearLayout mWidthView;
    public final TextView mHeightText;
    public final TextView mLengthText;
    public final TextView mWidthText;

    /**
     * The model is null until something assigns it, so code that reads it must allow for null.
     */
    @Nullable
    public ProductPageViewModel mModel;

    /**
     * Several parameters share a type, such as the three LinearLayouts and four TextViews. A
     * subclass that passes them in the wrong order still compiles, but it wires the wrong views.
     */
    public ProductAboutDesignBinding(Object bindingComponent, View root, TextView codeText, RecyclerView specsTable, ImageView appTrack, ImageView appPlay, ImageView brandWarrantyInfo, LinearLayout heightView, LinearLayout lengthView, LinearLayout widthView, TextView heightText, TextView lengthText, TextView widthText) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.mCodeText = codeText;
        this.mSpecsTable = specsTable;
        this.mAppTrack = appTrack;
        this.mAppPlay = appPlay;
        this.mBrandWarrantyInfo = brandWarrantyInfo;
        this.mHeightView = heightView;
        this.mLengthView = lengthView;
        this.mWidthView = widthView;
        this.mHeightText = heightText;
        this.mLengthText = lengthText;
        this.mWidthText = widthText;
    }

    public abstract void setModel(@Nullable ProductPageViewModel model);
}
