/*
 * Fills DividerBinding from an inflated layout. mapBindings puts the two views whose ids are
 * listed in sViewsWithIds into slots 1 and 2, and the root LinearLayout into slot 0. The layout
 * binds no expressions, so the dirty flags only record whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class DividerBindingImpl extends DividerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray arr = new SparseIntArray();
        sViewsWithIds = arr;
        // Slot 1 becomes titleView and slot 2 dividerView, matching the casts in the private
        // constructor.
        arr.put(2131362105, 1);
        arr.put(2131362729, 2);
    }

    public DividerBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private DividerBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1], (View) bindings[2]);
        // The -1 is short-lived: invalidateAll at the end of this constructor replaces it with 1.
        dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so a rebind only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
