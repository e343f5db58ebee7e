/*
 * Binds a RelativeLayout-rooted layout that holds a RecyclerView, an image and four text views,
 * and it has no variables to bind. The public constructor maps the inflated tree into eight slots
 * by view id and hands the mapped views to RecyclerLayoutBinding. After that, invalidateAll sets
 * the dirty flag to 2 and executeBindings, which has nothing else to do, clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CartItemsLayoutBinding extends RecyclerLayoutBinding
{
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root, so
     * the ids fill slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362726, 1);
        CartItemsLayoutBinding.sViewsWithIds.put(2131362003, 2);
        CartItemsLayoutBinding.sViewsWithIds.put(2131362109, 3);
        CartItemsLayoutBinding.sViewsWithIds.put(2131363346, 4);
        CartItemsLayoutBinding.sViewsWithIds.put(2131362180, 5);
        CartItemsLayoutBinding.sViewsWithIds.put(2131363347, 6);
        CartItemsLayoutBinding.sViewsWithIds.put(2131361961, 7);
    }

    public CartItemsLayoutBinding(final View view) {
        // 8 is the slot count, so the RecyclerView in the last slot is 8 - 1 = 7.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, CartItemsLayoutBinding.sViewsWithIds));
    }

    private CartItemsLayoutBinding(final View view, final Object[] bindings) {
        // Slots go to the base constructor out of id order: slot 7 becomes recyclerView, slot 2
        // icon, slot 5 titleText, slot 1 subtitleText, slot 4 subtitle and slot 6 titleText2.
        super(null, view, (RecyclerView)bindings[7], (ImageView)bindings[2], (TextView)bindings[5], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[6]);
        this.mDirtyFlags = -1;
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        // Stores this binding on the root under tag key 2131362170, so a lookup by that key on the
        // view returns it.
        view.setTag(2131362170, (Object)this);
        // Replaces the -1 above with 2, so a new binding reports pending work until its first
        // executeBindings.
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
