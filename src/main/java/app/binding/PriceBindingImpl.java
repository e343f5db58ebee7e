/*
 * Builds PriceBinding with no id table, so all three mapBindings slots are found through the
 * layout's binding tags; executeBindings then writes both texts. Dirty bit 4 marks a full refresh:
 * invalidateAll sets it, and both masks tested later include it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;

public final class PriceBindingImpl extends PriceBinding {
    /**
     * Replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public PriceBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private PriceBindingImpl(View view, Object[] bindings) {
        super(null, view,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j4;

        synchronized (this) {
            j4 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Worked case after invalidateAll: the flags are 4, and 4 & 6 = 4 and 4 & 5 = 4, so both
        // views receive str. A flag of 1 alone would reach only actualPriceView, and a flag of 2
        // alone only offerView.
        long j7 = 6 & j4;
        // the layout binds both texts to null
        String str = null;
        long j8 = j4 & 5;

        if (j8 != 0) {
            BindingAdapters.setText(this.actualPriceView, str);
        }

        if (j7 != 0) {
            BindingAdapters.setText(this.offerView, str);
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
            this.dirtyFlags = 4L;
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
