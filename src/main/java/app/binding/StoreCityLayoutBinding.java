/*
 * Binds a scrolling page that contains two included layouts, store_layout_items and
 * city_layout_items, next to other views found by id, and it has no variables of its own. Its work
 * is delegation: executeBindings runs both included bindings, hasPendingBindings asks them, and
 * invalidateAll invalidates them before requesting its own rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.IncludedLayouts;

import com.tellabex.android.R;

public final class StoreCityLayoutBinding extends ProductDetailContentBinding
{
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(10);
        // Slot 1 holds both includes: store_layout_items is bound into slot 2 and
        // city_layout_items into slot 3, which the constructor reads as StoreDetailsBinding and
        // InfoRowBaseBinding.
        StoreCityLayoutBinding.includedLayouts.setIncludes(1, new String[] { "store_layout_items", "city_layout_items" }, new int[] { 2, 3 }, new int[] { R.layout.store_layout_items, R.layout.city_layout_items });
        (sViewsWithIds = new SparseIntArray()).put(2131362861, 4);
        // Together with the line above, these ids fill slots 4 to 9.
        StoreCityLayoutBinding.sViewsWithIds.put(2131362631, 5);
        StoreCityLayoutBinding.sViewsWithIds.put(2131363334, 6);
        StoreCityLayoutBinding.sViewsWithIds.put(2131361955, 7);
        StoreCityLayoutBinding.sViewsWithIds.put(2131363191, 8);
        StoreCityLayoutBinding.sViewsWithIds.put(2131363027, 9);
    }

    public StoreCityLayoutBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, StoreCityLayoutBinding.includedLayouts, StoreCityLayoutBinding.sViewsWithIds));
    }

    private StoreCityLayoutBinding(View view, Object[] bindings) {
        // Slot 0 is the NestedScrollView root, slot 1 the FrameLayout holding the includes, and
        // slots 2 and 3 the included bindings; the superclass constructor assigns them to its
        // fields by position.
        super(null, view, (AppCompatTextView)bindings[7], (InfoRowBaseBinding)bindings[3], (FrameLayout)bindings[1], (ConstraintLayout)bindings[4], (NestedScrollView)bindings[0], (ProgressBar)bindings[9], (RecyclerView)bindings[8], (StoreDetailsBinding)bindings[2], (ViewPager2)bindings[6]);
        this.mDirtyFlags = -1;
        // Each included binding is registered with this one as its parent, so its rebind requests
        // go through this binding.
        if (super.includedDetails != null) {
            setContainedBinding(super.includedDetails);
        }
        this.loadingContainer.setTag((Object)null);
        this.scrollView.setTag((Object)null);
        if (super.includedGallery != null) {
            setContainedBinding(super.includedGallery);
        }
        view.setTag(2131362170, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Own flags are cleared first, then each included binding runs its pending work, gallery
        // before details.
        executeBindingsOn(super.includedGallery);
        executeBindingsOn(super.includedDetails);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (super.includedGallery.hasPendingBindings()) {
            return true;
        }
        if (super.includedDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 marks a full invalidation; no code here reads single bits, so only zero versus
            // nonzero matters, through hasPendingBindings.
            this.mDirtyFlags = 16;
        }
        super.includedGallery.invalidateAll();
        super.includedDetails.invalidateAll();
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
