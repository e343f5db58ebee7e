/*
 * Binds a RelativeLayout holding a header text, a RecyclerView and a footer text, and it has no
 * variables. The id map fills slots 1 to 3, and the constructor passes them to
 * TextRecyclerLayoutBinding in that order as headerText, recyclerView and footer. invalidateAll
 * sets the dirty flag to 1 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderLayoutBinding extends TextRecyclerLayoutBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131361796, 1);
        ListHeaderLayoutBinding.sViewsWithIds.put(2131362732, 2);
        ListHeaderLayoutBinding.sViewsWithIds.put(2131363689, 3);
    }

    public ListHeaderLayoutBinding(final View view) {
        // mapBindings returns a 4-slot array: slot 0 for the root and one slot for each of the
        // three ids above.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, ListHeaderLayoutBinding.sViewsWithIds));
    }

    private ListHeaderLayoutBinding(View view, Object[] bindings) {
        super(null, view, (TextView)bindings[1], (RecyclerView)bindings[2], (TextView)bindings[3]);
        this.mDirtyFlags = -1;
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        view.setTag(2131362170, (Object)this);
        // Overwrites the -1 set above with 1 and requests a rebind, so the binding counts as
        // pending until executeBindings runs.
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
