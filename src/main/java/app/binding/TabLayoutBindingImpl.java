/*
 * Shows a certification message on a product page card, chosen from the flags of a
 * ProductPageViewModel. setModel stores the model, ORs in dirty bit 1 and requests a rebind;
 * invalidateAll writes bit 2. executeBindings takes and clears the bits under a lock, picks one of
 * two fixed messages, and sets it on mCertified. The constructor's invalidateAll schedules the
 * first pass, which clears the text if no model has been set yet.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.productpage.ProductPageViewModel;

import com.tellabex.android.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.BindingAdapters;

public final class TabLayoutBindingImpl extends TabLayoutBinding {

    public long mDirtyFlags = -1;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // The view with id textView2 lands in slot 2, which the constructor passes as the
        // TabLayout; the view in slot 3 goes to no field.
        sIdsToViews.put(R.id.textView2, 2);
        sIdsToViews.put(R.id.textView3, 3);
    }

    public TabLayoutBindingImpl(View root) {
        // Four slots: the CardView root in 0, the certification text in 1, and the two id-mapped
        // views in 2 and 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sIdsToViews));
    }

    private TabLayoutBindingImpl(View root, Object[] os) {
        super(null, root, (TabLayout) os[2], (TextView) os[1]);
        ((CardView) os[0]).setTag(null);
        this.mCertified.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductPageViewModel model = this.mModel;
        String message = null;
        // With a null model the message stays null and the text is cleared.
        if ((flags & 3) != 0 && model != null) {
            // The national message is chosen only when all three flags are false; for example, if
            // hasDiamond() returns true, the international message is shown instead.
            boolean cited = !model.hasSolitaire() && !model.hasDiamond() && !model.isPlatinum();
            if(cited) {
                message = "100% CERTIFIED BY INDIAN GOVT. STANDARDS";
            }
            else {
                message = "100% CERTIFIED BY INTERNATIONAL STANDARDS";
            }
        }
        if ((flags & 3) != 0) {
            BindingAdapters.setText(this.mCertified, message);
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
            // Assigned rather than ORed; either bit triggers the same single text update, so
            // dropping a pending bit 1 loses nothing.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setModel(@Nullable ProductPageViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORed so that a pending full invalidation of 2 is kept.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.tellabex.android.BR.model);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (com.tellabex.android.BR.model == variableId) {
            setModel((ProductPageViewModel) variable);
            return true;
        }
        return false;
    }
}
