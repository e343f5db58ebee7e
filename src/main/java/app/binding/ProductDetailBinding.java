/*
 * Abstract data-binding holder for the product detail page: its constructor takes every bound view
 * and nested include binding of the layout and keeps each in a public final field for callers to
 * reach directly. The base class is given five local observable field slots. The page data arrives
 * through two nullable variables: mModel, which subclasses must accept through setModel, and
 * mProduct, which has no setter here and is assigned directly. getMMoreLayout hands out the same
 * LinearLayout as mActionLayout, so toggling either one affects the same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.g4_2;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.notifications.CardListBinding;
import app.productpage.ProductPageViewModel;
import ui.EmptyStateBinding;
import app.ui.ListBinding;
import app.ui.TwoLayoutBinding;

import com.tellabex.android.repository.product.model.Product;

public abstract class ProductDetailBinding extends ViewDataBinding {

    public final RelativeLayout mHeaderLayout;
    public final RelativeLayout mContentLayout;
    public final LinearLayout mPriceLayout;
    public final TwoLayoutBinding mSpecsView;
    public final EmptyStateBinding mPromiseView;
    public final TabLayoutBinding mTabBinding;
    public final ProductSummaryBindingBase mIncludeBinding;
    public final CardListBinding mRatingView;
    public final android.support.v4.media.b_2 mInfoIcon;
    public final android.support.v4.media.b_2 mInfoIconAlt;
    public final g4_2 mToolbar;
    public final ListBinding mBadgeView;
    public final SectionViews mTopBinding;
    public final app.ui.IncludedLayouts mTitleView;
    public final ProductAboutDesignBinding mProductBinding;
    public final ProductSdBaseBinding mGalleryBinding;
    public final SectionViews mBottomBinding;
    public final LinearLayout mActionLayout;
    public final ProductPriceOverlayBinding mFooterBinding;
    public final app.ui.IncludedLayouts mSubtitleView;
    public final NestedScrollView mScrollView;

    /**
     * Nullable, and read by no method shown here; it is written straight into the field because
     * this class declares no setter for it.
     */
    @Nullable
    public Product mProduct;

    /**
     * Stays null until a subclass's setModel stores a model, so binding code must handle a null
     * model.
     */
    @Nullable
    public ProductPageViewModel mModel;

    public ProductDetailBinding(Object bindingComponent, View root, RelativeLayout headerLayout, RelativeLayout contentLayout, LinearLayout priceLayout, TwoLayoutBinding specsView, EmptyStateBinding promiseView, TabLayoutBinding tabBinding, ProductSummaryBindingBase includeBinding, CardListBinding ratingView, android.support.v4.media.b_2 infoIcon, android.support.v4.media.b_2 infoIconAlt, g4_2 toolbar, ListBinding badgeView, SectionViews topBinding, app.ui.IncludedLayouts titleView, ProductAboutDesignBinding productBinding, ProductSdBaseBinding galleryBinding, SectionViews bottomBinding, LinearLayout actionLayout, ProductPriceOverlayBinding footerBinding, app.ui.IncludedLayouts subtitleView, NestedScrollView scrollView) {
        // The third argument is the count of local observable field slots the base class reserves
        // for this layout; here it is five.
        super(bindingComponent, root, 5);
        this.mHeaderLayout = headerLayout;
        this.mContentLayout = contentLayout;
        this.mPriceLayout = priceLayout;
        this.mSpecsView = specsView;
        this.mPromiseView = promiseView;
        this.mTabBinding = tabBinding;
        this.mIncludeBinding = includeBinding;
        this.mRatingView = ratingView;
        this.mInfoIcon = infoIcon;
        this.mInfoIconAlt = infoIconAlt;
        this.mToolbar = toolbar;
        this.mBadgeView = badgeView;
        this.mTopBinding = topBinding;
        this.mTitleView = titleView;
        this.mProductBinding = productBinding;
        this.mGalleryBinding = galleryBinding;
        this.mBottomBinding = bottomBinding;
        this.mActionLayout = actionLayout;
        this.mFooterBinding = footerBinding;
        this.mSubtitleView = subtitleView;
        this.mScrollView = scrollView;
    }

    /**
     * The only declared entry point for the view model; each subclass decides how the model
     * reaches the views.
     */
    public abstract void setModel(@Nullable ProductPageViewModel model);

    /** The panel the product page's "more" menu item shows and hides: the product's action row. */
    public LinearLayout getMMoreLayout() {
        return mActionLayout;
    }
}
