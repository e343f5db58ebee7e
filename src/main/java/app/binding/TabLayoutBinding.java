package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.e_2;

import app.productpage.ProductPageViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab strip and the certification text; TabLayoutBindingImpl.d() reads mModel to choose
 * that text.
 */
public abstract class TabLayoutBinding extends e_2 {

    public final TabLayout mTabLayout;
    public final TextView mCertified;

    @Nullable
    public ProductPageViewModel mModel;

    public TabLayoutBinding(@Nullable Object bindingComponent, View root, TabLayout tabs, TextView certified) {
        super(0, root, bindingComponent);
        this.mTabLayout = tabs;
        this.mCertified = certified;
    }

    public abstract void setModel(@Nullable ProductPageViewModel model);
}
