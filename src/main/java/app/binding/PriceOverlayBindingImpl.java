/*
 * A binding for item_bs_ring_size. It binds no variables: setVariable and onFieldChange both
 * answer false, and executeBindings only clears the dirty flag. The private constructor takes slot
 * 0 of the mapped array (the root LinearLayout), clears its tag, tags the root with this binding
 * and calls invalidateAll. That call sets the flag to 1 and schedules a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The binding that the mapper makes for item_bs_ring_size.
 */
public class PriceOverlayBindingImpl extends PriceOverlayBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public PriceOverlayBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, sViewsWithIds));
    }

    private PriceOverlayBindingImpl(View view, Object[] bindings) {
        super(null, view);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This returns false for every id, so callers learn that this binding accepts no variable.
        return false;
    }
}
