/*
 * A binding for the price overlay layout that has no variables or observed fields. The constructor
 * maps the inflated root into a one-slot array, clears the root layout's tag, registers this
 * binding on the root and marks it dirty. A rebind then only resets the dirty flag, so
 * hasPendingBindings stays true from construction until the first executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The binding that the mapper makes for layout_price_overlay.
 */
public class LayoutPriceOverlayBinding extends ProductPriceOverlayBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * The field starts at -1 (all bits set), so the binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public LayoutPriceOverlayBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, sViewsWithIds));
    }

    private LayoutPriceOverlayBinding(View view, Object[] bindings) {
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
        return false;
    }
}
