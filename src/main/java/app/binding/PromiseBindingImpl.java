/*
 * Fills the promise item's description, message, title and image from mPromise. Because
 * setVariable accepts no id, callers assign mPromise directly and then call requestRebind, which
 * this class makes public. executeBindings pushes values only when bit 1 or bit 2 of mDirtyFlags
 * is set, and within this class only invalidateAll sets a bit (it writes 2). The constructor calls
 * invalidateAll, so the first pass always binds whatever mPromise holds at that time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellabex.android.R;
import com.tellabex.android.repository.product.model.PromiseModel;

import app.adapters.BindingAdapters;

public final class PromiseBindingImpl extends PromiseBinding {

    public long mDirtyFlags = -1;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // The divider has no binding expression, so it is found by id and placed in slot 5.
        sIdsToViews.put(R.id.divider, 5);
    }

    public PromiseBindingImpl(View root) {
        // Six slots: the root in 0, the four bound views in 1 to 4, and the divider in 5.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sIdsToViews));
    }

    private PromiseBindingImpl(View root, Object[] os) {
        // Slots are mapped as follows: 4 is the description, 1 the image, 3 the message, 2 the
        // title, and 5 the divider, which becomes mRoot.
        super(null, root, (TextView) os[4], (ImageView) os[1], (TextView) os[3], (TextView) os[2], (View) os[5]);
        ((ConstraintLayout) os[0]).setTag(null);
        this.mDescription.setTag(null);
        this.mImage.setTag(null);
        this.mMessage.setTag(null);
        this.mTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PromiseModel model = this.mPromise;
        String description = null;
        String message = null;
        String title = null;
        Drawable image = null;
        // A null promise leaves all values null, which clears the three texts and removes the
        // image's drawable.
        if ((flags & 3) != 0 && model != null) {
            description = model.getDescriptionText();
            message = model.getMessage();
            title = model.getTitle();
            image = model.getImageDrawable();
        }
        if ((flags & 3) != 0) {
            BindingAdapters.setText(mDescription, description);
            mImage.setImageDrawable(image);
            BindingAdapters.setText(mMessage, message);
            BindingAdapters.setText(mTitle, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written as a value rather than ORed, which is the only way this class marks itself
            // dirty.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, including the promise variable, so mPromise can't be set
        // through the generic variable API.
        return false;
    }

    /** The setter pattern's rebind request, open to the adapters that set the model directly. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
