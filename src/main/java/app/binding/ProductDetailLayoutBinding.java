/*
 * Binds the product detail card: a CardView root, an included price layout in slot 4 and a
 * card-details block in slot 3 that is bound by hand. A Product and a ProductPageViewModel arrive
 * through their setters or setVariable; each setter sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings reads the bits. A new product goes to the price layout and its
 * disclaimer into productName, a new view model goes to the price layout as price info, and then
 * the price layout's own bindings run. invalidateAll sets a third bit that counts as both changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.productpage.ProductPageViewModel;
import app.ui.IncludedLayouts;
import views.ViewFinder;

import com.tellabex.android.R;
import com.tellabex.android.repository.product.model.Product;

public final class ProductDetailLayoutBinding extends ProductSdBaseBinding
{
    /**
     * Declares one include: the view in slot 1 contains layout_product_sd_price_layout, whose
     * binding is placed in slot 4, where the constructor reads it as a ProductPriceLayoutBinding.
     * The 16 matches the slot count passed to mapBindings.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x2 marks a new product, 0x4 a new view model and 0x8 a full invalidation;
     * executeBindings takes and clears the whole word under the lock.
     */
    public long mDirtyFlags;

    static {
        (includedLayouts = new IncludedLayouts(16)).setIncludes(1, new String[] { "layout_product_sd_price_layout" }, new int[] { 4 }, new int[] { R.layout.layout_product_sd_price_layout });
        // Slots 3 and 5 to 15 are found by view id; slot 4 is filled by the include above.
        sViewsWithIds = new SparseIntArray();
        ProductDetailLayoutBinding.sViewsWithIds.put(2131362661, 3);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131363692, 5);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131363693, 6);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131362534, 7);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131362825, 8);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131361884, 9);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131361886, 10);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131363695, 11);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131362756, 12);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131363559, 13);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131363558, 14);
        ProductDetailLayoutBinding.sViewsWithIds.put(2131363696, 15);
    }

    public ProductDetailLayoutBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, ProductDetailLayoutBinding.includedLayouts, ProductDetailLayoutBinding.sViewsWithIds));
    }

    private ProductDetailLayoutBinding(final View view, final Object[] bindings) {
        // Resolves three base-constructor arguments first: slot 10 as sdVideoTitle, slot 7 as
        // sdGroup, and the hand-bound card details from slot 3. A missing required child inside
        // slot 3 throws here, before any state is set.
        this(view, bindings, (TextView)bindings[10], (Group)bindings[7], bindDetails(bindings[3]));
    }

    /** Binds the card-details layout of slot 3 by hand; null when the slot is empty. */
    private static CardDetailsBinding bindDetails(final Object detailsObject) {
        CardDetailsBinding productView;
        // The card details layout is bound by looking up each required child view.
        bindDetails: {
            if (detailsObject != null) {
                final View detailsView = (View)detailsObject;
                // Each lookup first stores its id in id, so when one comes back null the exception
                // below names exactly that view; for example, if the image is found but 2131362061
                // is not, id still holds 2131362061.
                int id = 2131361995;
                final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewFinder.findChildView(detailsView, 2131361995);
                if (appCompatImageView != null) {
                    id = 2131362061;
                    final TextView firstText = (TextView)ViewFinder.findChildView(detailsView, 2131362061);
                    if (firstText != null) {
                        id = 2131362232;
                        final Group firstGroup = (Group)ViewFinder.findChildView(detailsView, 2131362232);
                        if (firstGroup != null) {
                            id = 2131362233;
                            final TextView secondText = (TextView)ViewFinder.findChildView(detailsView, 2131362233);
                            if (secondText != null) {
                                id = 2131362286;
                                final ImageView firstImage = (ImageView)ViewFinder.findChildView(detailsView, 2131362286);
                                if (firstImage != null) {
                                    id = 2131362857;
                                    final ProgressBar progressBar = (ProgressBar)ViewFinder.findChildView(detailsView, 2131362857);
                                    if (progressBar != null) {
                                        id = 2131362946;
                                        final TextView thirdText = (TextView)ViewFinder.findChildView(detailsView, 2131362946);
                                        if (thirdText != null) {
                                            id = 2131363052;
                                            final ConstraintLayout innerLayout = (ConstraintLayout)ViewFinder.findChildView(detailsView, 2131363052);
                                            if (innerLayout != null) {
                                                // The details view itself is passed as the root
                                                // layout, so slot 3 must be a ConstraintLayout or
                                                // this cast throws ClassCastException.
                                                final ConstraintLayout rootLayout = (ConstraintLayout)detailsView;
                                                id = 2131363328;
                                                final TextView fourthText = (TextView)ViewFinder.findChildView(detailsView, 2131363328);
                                                if (fourthText != null) {
                                                    id = 2131363412;
                                                    final Group secondGroup = (Group)ViewFinder.findChildView(detailsView, 2131363412);
                                                    if (secondGroup != null) {
                                                        id = 2131363405;
                                                        final TextView fifthText = (TextView)ViewFinder.findChildView(detailsView, 2131363405);
                                                        if (fifthText != null) {
                                                            id = 2131363610;
                                                            final TextView sixthText = (TextView)ViewFinder.findChildView(detailsView, 2131363610);
                                                            if (sixthText != null) {
                                                                id = 2131363686;
                                                                // This child is only required to exist; it is not
                                                                // kept in the binding.
                                                                if (ViewFinder.findChildView(detailsView, 2131363686) != null) {
                                                                    id = 2131363729;
                                                                    final ImageView secondImage = (ImageView)ViewFinder.findChildView(detailsView, 2131363729);
                                                                    if (secondImage != null) {
                                                                        id = 2131363745;
                                                                        final ImageView thirdImage = (ImageView)ViewFinder.findChildView(detailsView, 2131363745);
                                                                        if (thirdImage != null) {
                                                                            id = 2131363746;
                                                                            final TextView seventhText = (TextView)ViewFinder.findChildView(detailsView, 2131363746);
                                                                            if (seventhText != null) {
                                                                                // Reached only when all sixteen required children
                                                                                // exist; fifteen of them plus the details root
                                                                                // become the CardDetailsBinding.
                                                                                productView = new CardDetailsBinding(appCompatImageView, firstText, firstGroup, secondText, firstImage, progressBar, thirdText, innerLayout, rootLayout, fourthText, secondGroup, fifthText, sixthText, secondImage, thirdImage, seventhText);
                                                                                break bindDetails;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name for the message.
                final String resourceName = detailsView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Reached only when detailsObject was null; every other path either breaks out with a
            // binding or throws.
            productView = null;
        }
        return productView;
    }

    private ProductDetailLayoutBinding(final View view, final Object[] bindings, final TextView sdVideoTitle, final Group sdGroup, final CardDetailsBinding productView) {
        // Slot 4 is the included price binding, slot 2 productName, slot 14 sdVideoText and slot
        // 11 viewBack.
        super(null, view, sdVideoTitle, sdGroup, productView, (ProductPriceLayoutBinding)bindings[4], (TextView)bindings[2], (TextView)bindings[14], (View)bindings[11]);
        this.mDirtyFlags = -1;
        // setContainedBinding registers this binding as the price layout's parent, so the child's
        // rebind requests go through this one.
        if (super.productPriceLayout != null) {
            setContainedBinding(super.productPriceLayout);
        }
        ((CardView)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        // productName's slot 2 is not in the id map; like the views in slots 0 and 1, its tag is
        // cleared once mapping is done.
        super.productName.setTag((Object)null);
        view.setTag(2131362170, (Object)this);
        // Replaces the -1 with 0x8, so the first executeBindings pushes both the product and the
        // view model, even if both are still null.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter called while this pass
            // runs sets a fresh bit that the next pass handles instead of losing it.
            this.mDirtyFlags = 0L;
        }
        final Product product = super.product;
        final ProductPageViewModel productViewModel = super.productViewModel;
        // 0xA is product bit 0x2 plus invalidation bit 0x8. For example, after only setProduct the
        // flags are 0x2: 0x2 & 0xA is nonzero, so the product branch runs, while 0x2 & 0xC is
        // zero, so the view model is not pushed again.
        final long productDirty = mDirtyFlags & 0xAL;
        // disclaimer is null when the product is null, so BindingAdapters.setText receives null in
        // that case.
        final String disclaimer = (productDirty != 0x0L && product != null) ? product.getDisclaimer() : null;
        if (productDirty != 0x0L) {
            super.productPriceLayout.setProduct(product);
            BindingAdapters.setText(super.productName, disclaimer);
        }
        // 0xC is view model bit 0x4 plus invalidation bit 0x8.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            super.productPriceLayout.setPriceInfo(productViewModel);
        }
        // Runs after the setters above, so the price layout's own pass sees the values just handed
        // to it.
        executeBindingsOn(super.productPriceLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are read under the lock; the price layout answers for
            // itself below.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (super.productPriceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The included price layout is invalidated too, so a full invalidation reaches its views
        // as well.
        super.productPriceLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setProduct(final Product product) {
        super.product = product;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells registered property callbacks about BR.product;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(com.tellabex.android.BR.product);
        this.requestRebind();
    }

    @Override
    public void setProductViewModel(final ProductPageViewModel productViewModel) {
        super.productViewModel = productViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.tellabex.android.BR.productViewModel);
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two variable ids this layout handles; the cast throws
        // ClassCastException if the value has the wrong type.
        if (com.tellabex.android.BR.product == variableId) {
            setProduct((Product) variable);
            return true;
        }
        if (com.tellabex.android.BR.productViewModel == variableId) {
            setProductViewModel((ProductPageViewModel) variable);
            return true;
        }
        return false;
    }
}
