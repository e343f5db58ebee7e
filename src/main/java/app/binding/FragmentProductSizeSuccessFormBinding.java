/*
 * Binds no view and no variable. mapBindings is asked for one slot, the root; the root's tag is
 * cleared and the binding is attached to it. The dirty flag only records whether executeBindings
 * has run since the last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_product_size_success_form, the message shown once a size request is sent; it binds no view.
 */
public class FragmentProductSizeSuccessFormBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is empty, so only slot 0 (the root) is filled, which matches the count of 1
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public FragmentProductSizeSuccessFormBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, sViewsWithIds));
    }

    private FragmentProductSizeSuccessFormBinding(View view, Object[] bindings) {
        // The zero tells ViewDataBinding there are no observed local fields, which is consistent
        // with onFieldChange always returning false.
        super(null, view, 0);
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
        // Returning false tells the caller that no variable with this id exists in the layout.
        return false;
    }
}
