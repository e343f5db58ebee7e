/*
 * Builds OfferBinding from an inflated row and binds nothing itself, so the row's texts change
 * only when adapters write to them through the getters. mapBindings fills seven slots using the
 * six ids in sViewsWithIds, and slot 0 is the root ConstraintLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class OfferBindingImpl extends OfferBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The invalidateAll call at the end of construction replaces -1 with 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 4 is mapped as well, but only type-checked by the constructor.
        sparseIntArray.put(2131362067, 1);
        sViewsWithIds.put(2131363406, 2);
        sViewsWithIds.put(2131363401, 3);
        sViewsWithIds.put(2131362895, 4);
        sViewsWithIds.put(2131362896, 5);
        sViewsWithIds.put(2131363402, 6);
    }

    public OfferBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private OfferBindingImpl(View view, Object[] bindings) {
        // Through the base constructor, slot 1 becomes iconView, 5 titleView, 3 subtitleView, 6
        // priceView and 2 detailView. So getStoreNameText returns slot 2, getContactNumberText
        // slot 5, getStoreAddressText slot 3 and getDirectionsView slot 6.
        super(null, view, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2]);
        // cast only checks the view type; the view is not kept
        TextView textView = (TextView) bindings[4];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
