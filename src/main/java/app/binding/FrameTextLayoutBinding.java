/*
 * Binds a FrameLayout holding one text view, which goes to SingleTextLayoutBinding as label, and
 * it has no variables. Mapping uses two slots: the root in slot 0 and the view with id 2131362991
 * in slot 1. executeBindings only clears the flag that invalidateAll sets to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class FrameTextLayoutBinding extends SingleTextLayoutBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362991, 1);
    }

    public FrameTextLayoutBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, FrameTextLayoutBinding.sViewsWithIds));
    }

    private FrameTextLayoutBinding(View view, Object[] bindings) {
        super(null, view, (TextView)bindings[1]);
        this.mDirtyFlags = -1;
        ((FrameLayout)bindings[0]).setTag((Object)null);
        // Stores this binding on the root under tag key 2131362170, so a lookup by that key on the
        // view returns it.
        view.setTag(2131362170, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so
        // hasPendingBindings stays true until that pass runs.
        this.requestRebind();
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
