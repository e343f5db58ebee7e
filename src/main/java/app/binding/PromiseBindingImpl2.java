/*
 * Fills PromiseBinding2 from an inflated card. mapBindings takes the list from the single id in
 * sViewsWithIds and the other views from layout tags, and executeBindings then copies four values
 * from promise into the views when bit 1 or 2 is set. setVariable accepts nothing, so promise is
 * assigned directly and followed by invalidateAll, which sets bit 2.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.repository.product.model.PromiseModel;

import app.adapters.BindingAdapters;

public final class PromiseBindingImpl2 extends PromiseBinding2 {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Overwritten with 2 by invalidateAll during construction.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363128, 5);
    }

    public PromiseBindingImpl2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private PromiseBindingImpl2(View view, Object[] bindings) {
        // Slots: 5 benefitsList, 4 descriptionView, 1 iconView, 3 messageView, 2 titleView. The
        // list is the only view whose tag is not cleared.
        super(null, view, (RecyclerView) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        ((CardView) bindings[0]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((ImageView) bindings[1]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j4;
        Drawable imageDrawable;
        String title;
        String descriptionText;
        String message;

        synchronized (this) {
            j4 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PromiseModel promiseModel = this.promise;
        long j5 = 3 & j4;

        // A null promise under a dirty bit still writes: the three texts get null, and the icon
        // gets setImageDrawable(null), which removes any image it shows.
        if (j5 == 0 || promiseModel == null) {
            imageDrawable = null;
            descriptionText = null;
            message = null;
            title = null;
        } else {
            imageDrawable = promiseModel.getImageDrawable();
            descriptionText = promiseModel.getDescriptionText();
            String message2 = promiseModel.getMessage();
            title = promiseModel.getTitle();
            message = message2;
        }

        // benefitsList receives nothing in this method.
        if (j5 != 0) {
            BindingAdapters.setText(this.descriptionView, descriptionText);
            this.iconView.setImageDrawable(imageDrawable);
            BindingAdapters.setText(this.messageView, message);
            BindingAdapters.setText(this.titleView, title);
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
            this.dirtyFlags = 2L;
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
