/*
 * Binds the product code and the three dimensions of a ProductPageViewModel's product into a specs
 * card. The constructor maps fifteen view slots from the inflated root, clears their binding tags,
 * and calls invalidateAll to schedule the first pass. Dirty bits record pending work: setModel ORs
 * in bit 1 and invalidateAll writes 2. executeBindings takes and clears those bits under a lock,
 * builds the texts and visibility flags from the model, and pushes them through the binding
 * adapters. Since every bit leads to the same full rebind, a single pass always refreshes all
 * seven bound views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productpage.ProductPageViewModel;
import app.adapters.BindingAdapters;

import com.tellabex.android.R;
import com.tellabex.android.repository.product.model.Product;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProductDetailBindingImpl extends ProductAboutDesignBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 2
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps layout ids of views that carry no binding expression to their slots, 8 through 14, in
     * the array mapBindings returns.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.app_shadow, 8);
        sIdsToViews.put(R.id.specs_table, 9);
        sIdsToViews.put(R.id.three_d, 10);
        sIdsToViews.put(R.id.about_detail, 11);
        sIdsToViews.put(R.id.app_track, 12);
        sIdsToViews.put(R.id.brand_warranty_info, 13);
        sIdsToViews.put(R.id.app_play, 14);
    }

    public ProductDetailBindingImpl(View root) {
        // Fifteen is the size of the view array: slots 0 to 7 come from binding tags in the layout
        // and slots 8 to 14 from the id map above.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sIdsToViews));
    }

    private ProductDetailBindingImpl(View root, Object[] os) {
        // Slot 0 is the CardView root; the other slots are passed in the order the superclass
        // constructor expects its fields.
        super(null, root, (TextView) os[1], (RecyclerView) os[9], (ImageView) os[12], (ImageView) os[14], (ImageView) os[13], (LinearLayout) os[2], (LinearLayout) os[6], (LinearLayout) os[4], (TextView) os[3], (TextView) os[7], (TextView) os[5]);
        // mapBindings finds these views by their tags, so once the mapping is done the tags are
        // cleared.
        this.mCodeText.setTag(null);
        this.mHeightView.setTag(null);
        this.mLengthView.setTag(null);
        this.mWidthView.setTag(null);
        ((CardView) os[0]).setTag(null);
        this.mHeightText.setTag(null);
        this.mLengthText.setTag(null);
        this.mWidthText.setTag(null);
        // Registers this binding on the root view so the data binding library can find it again
        // from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and reset under the lock: a setModel that runs during this pass sets bit 1
            // again, and that bit survives for the next pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductPageViewModel model = this.mModel;
        String codeValue = null;
        String verValue = null;
        String lenghth = null;
        String height = null;
        boolean hasHeight = false;
        boolean hasWidth = false;
        boolean hasLength = false;

        // Bit 1 comes from setModel and bit 2 from invalidateAll(); either one rebinds everything.
        if ((flags & 3) != 0) {
            String prefix = null;

            if(model != null) {
                prefix = "Code: ";

                // A null product leaves codeValue null, so the code text is cleared rather than
                // showing the prefix alone.
                Product product = model.product;
                codeValue = product != null ? product.getProductCode() : null;
                // The "Code: " prefix is only added when the product has a code.
                codeValue = codeValue != null ? prefix + codeValue : null;

                Product product2 = model.product;
                String hValue = product2 != null ? product2.getHeight() : null;
                // hasWidth records whether the height is non-null, and below it controls
                // mHeightView, so that row shows only when a height exists.
                hasWidth = hValue != null;

                Product product3 = model.product;
                String lengthValue = product3 != null ? product3.getLength() : null;
                // hasLength, from the length, controls mLengthView.
                hasLength = lengthValue != null;

                Product product4 = model.product;
                String widthForText = product4 != null ? product4.getWidth() : null;
                prefix = " mm";
                // Width and height get " mm" and length gets " inches"; for example, a width of
                // "120" becomes "120 mm".
                verValue = widthForText + prefix;

                Product product5 = model.product;
                String lengthForText = product5 != null ? product5.getLength() : null;
                prefix = " inches";
                lenghth = lengthForText + prefix;

                Product product6 = model.product;
                String heightForText = product6 != null ? product6.getHeight() : null;
                prefix = " mm";
                height = heightForText + prefix;

                Product product7 = model.product;
                String hzValue = product7 != null ? product7.getWidth() : null;
                // hasHeight records whether the width is non-null and controls mWidthView.
                hasHeight = hzValue != null;
            }
        }

        // With a null model, every text stays null and every visibility flag stays false, so all
        // three dimension rows are hidden.
        if ((flags & 3) != 0) {
            BindingAdapters.setText(this.mCodeText, codeValue);
            BindingAdapters.setVisible(mHeightView, hasWidth);
            BindingAdapters.setVisible(mLengthView, hasLength);
            BindingAdapters.setVisible(this.mWidthView, hasHeight);
            TextViewBindingAdapter.setText(mHeightText, height);
            TextViewBindingAdapter.setText(mLengthText, lenghth);
            TextViewBindingAdapter.setText(mWidthText, verValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, so a pending bit 1 is replaced; both bits lead to
            // the same full pass, so no update is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setModel(ProductPageViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORed so that a pending full invalidation of 2 is kept.
            mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the model property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(com.tellabex.android.BR.model);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted; a value of another type throws ClassCastException
        // on the cast.
        if (com.tellabex.android.BR.model == variableId) {
            setModel((ProductPageViewModel) variable);
            return true;
        }
        return false;
    }
}
