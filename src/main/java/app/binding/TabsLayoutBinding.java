/*
 * Binds a ConstraintLayout holding two cards, a TabLayout and a ViewPager2, and it has no
 * variables. Views are mapped to slots 1 to 5 by id and passed to TabsBaseBinding. invalidateAll
 * sets the dirty flag to 2 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding extends TabsBaseBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362757, 1);
        TabsLayoutBinding.sViewsWithIds.put(2131363713, 2);
        TabsLayoutBinding.sViewsWithIds.put(2131363433, 3);
        TabsLayoutBinding.sViewsWithIds.put(2131362158, 4);
        TabsLayoutBinding.sViewsWithIds.put(2131362157, 5);
    }

    public TabsLayoutBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, TabsLayoutBinding.sViewsWithIds));
    }

    private TabsLayoutBinding(View view, Object[] bindings) {
        // Slots are passed in reverse: the view with id 2131362157 lands in slot 5 and becomes
        // leftCard, 2131362158 in slot 4 becomes rightCard, then slot 3 becomes tabs and slot 2
        // viewPager.
        super(null, view, (CardView)bindings[5], (CardView)bindings[4], (TabLayout)bindings[3], (ViewPager2)bindings[2]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        view.setTag(2131362170, (Object)this);
        // Overwrites the -1 above with 2 and requests a rebind, so the binding counts as pending
        // until executeBindings runs.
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
            this.mDirtyFlags = 2;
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
