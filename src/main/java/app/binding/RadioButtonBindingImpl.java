/*
 * Builds RadioButtonBinding, keeps the root ConstraintLayout, and on the first bind sets a
 * StoreClickListener as that root's click listener. This class is the StoreActionListener handed
 * to that listener, but its onClick does nothing, so the binding adds no click behavior of its
 * own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.StoreActionListener;
import callback.StoreClickListener;

public final class RadioButtonBindingImpl extends RadioButtonBinding implements StoreActionListener {
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final StoreClickListener callback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the radio button's id is mapped; the root in slot 0 needs no entry.
        sparseIntArray.put(2131363406, 1);
    }

    public RadioButtonBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private RadioButtonBindingImpl(View view, Object[] bindings) {
        super(null, view, (AppCompatRadioButton) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        // Final, so it is built once here and reused on every rebind that attaches it. The
        // arguments 1 and 0 are passed to StoreClickListener as given.
        this.callback = new StoreClickListener(1, 0, this);
        invalidateAll();
    }

    // the layout binds no handler to this callback
    @Override
    public final void onClick(int i) {}

    @Override
    public final void executeBindings() {
        long j4;
        synchronized (this) {
            j4 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 4 is the one invalidateAll sets, so the listener is attached after construction and
        // again after each invalidateAll; a run without bit 4 leaves it unchanged.
        if ((j4 & 4) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
