/*
 * Abstract binding for a card holding a TabLayout and a certification TextView, with a nullable
 * ProductPageViewModel that subclasses receive through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.productpage.ProductPageViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {

    public final TabLayout mTabLayout;
    public final TextView mCertified;

    @Nullable
    public ProductPageViewModel mModel;

    public TabLayoutBinding(@Nullable Object bindingComponent, View root, TabLayout tabs, TextView certified) {
        // Zero local observable field slots; the model is supplied only through setModel.
        super(bindingComponent, root, 0);
        this.mTabLayout = tabs;
        this.mCertified = certified;
    }

    public abstract void setModel(@Nullable ProductPageViewModel model);
}
