/*
 * Follows the same pattern as the success form's binding, with one id slot added. action_button
 * maps to index 1, so mapBindings is asked for two slots, and the button is read from bindings[1].
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

import com.tellabex.android.R;

/**
 * Binding of fragment_size_chain_bottom_sheet, the chain-size sheet with its action button.
 */
public class FragmentSizeChainBottomSheetBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must agree with the array size of 2 passed below and with the bindings[1] read
        // in the constructor. Changing one of the three without the others reads the wrong slot.
        sViewsWithIds.put(R.id.action_button, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public final Button actionButton;

    public FragmentSizeChainBottomSheetBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private FragmentSizeChainBottomSheetBinding(View view, Object[] bindings) {
        super(null, view, 0);
        // The cast requires the layout's action_button view to be a Button; a view of another type
        // in this slot throws ClassCastException here.
        this.actionButton = (Button) bindings[1];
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
        // requestRebind schedules the pass that resets the flag to 0.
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
