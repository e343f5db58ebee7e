/*
 * Fills an ItemPriceBreakupBinding row from the priceBreakup model held by its base class.
 * executeBindings reads and clears the dirty flags under the lock, and when bit 1 or 2 is set
 * copies three strings from the model into the name, value and valueTotal views. setVariable
 * accepts nothing, so callers assign the model field directly and then call invalidateAll, which
 * sets bit 2. requestRebind alone leaves the flags untouched, and a run with no bit inside mask 3
 * writes no view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellabex.android.repository.product.model.PriceBreakupModel;

import app.adapters.BindingAdapters;

public final class PriceBreakupBindingImpl extends ItemPriceBreakupBinding {
    public long dirtyFlags = -1;

    public PriceBreakupBindingImpl(View view) {
        // Four slots with no id table: the root ConstraintLayout and three TextViews, all found
        // through layout tags and cleared below.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private PriceBreakupBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j4;
        String title;
        String actualPrice;
        String offeredPrice;
        synchronized (this) {
            j4 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PriceBreakupModel priceBreakupModel = this.priceBreakup;
        long j5 = 3 & j4;
        String str = null;
        // A null model under a dirty bit still reaches the setText calls below and passes null to
        // all three views; with no dirty bit, nothing is written.
        if (j5 == 0 || priceBreakupModel == null) {
            offeredPrice = null;
            title = null;
            actualPrice = null;
        } else {
            // The locals hold different getters than their names suggest: title and str get
            // getActualPrice(), and actualPrice gets getTitle(). As a result, name shows the
            // actual price, value the title, and valueTotal the offered price.
            title = priceBreakupModel.getActualPrice();
            String offeredPrice2 = priceBreakupModel.getOfferedPrice();
            actualPrice = priceBreakupModel.getTitle();
            str = title;
            offeredPrice = offeredPrice2;
        }
        if (j5 != 0) {
                BindingAdapters.setText(this.name, str);
                BindingAdapters.setText(this.value, actualPrice);
                BindingAdapters.setText(this.valueTotal, offeredPrice);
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
            this.dirtyFlags = 2L;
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

    /** The setter pattern's rebind request, open to the adapters that set the model directly. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
