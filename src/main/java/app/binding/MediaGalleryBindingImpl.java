/*
 * Builds MediaGalleryBinding from an inflated layout and binds nothing to its views. mapBindings
 * sorts fourteen views into slots using the id table in sViewsWithIds. The private constructor
 * then casts each slot into its position in the base constructor, and the dirty-flag methods only
 * record whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.tellabex.android.R;

public final class MediaGalleryBindingImpl extends MediaGalleryBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * This instance initializer runs after super() returns; the invalidateAll call at the end of
     * the constructor then replaces -1 with 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 13 all come from this table, and slot 0 holds the root FrameLayout.
        sparseIntArray.put(R.id.title, 1);
        sViewsWithIds.put(2131362778, 2);
        sViewsWithIds.put(2131363678, 3);
        sViewsWithIds.put(2131362736, 4);
        sViewsWithIds.put(2131362715, 5);
        sViewsWithIds.put(2131362632, 6);
        sViewsWithIds.put(2131363599, 7);
        sViewsWithIds.put(2131362716, 8);
        sViewsWithIds.put(2131362634, 9);
        sViewsWithIds.put(2131363600, 10);
        sViewsWithIds.put(2131362717, 11);
        sViewsWithIds.put(2131362636, 12);
        sViewsWithIds.put(2131363601, 13);
    }

    public MediaGalleryBindingImpl(View view) {
        // 14 is the slot count, one more than the highest index in sViewsWithIds. A new id needs
        // both a new entry and a larger count, or mapBindings has no slot for it.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private MediaGalleryBindingImpl(View view, Object[] bindings) {
        // Slot mapping: containers 5, 8 and 11, images 6, 9 and 12, and texts 7, 10 and 13 become
        // the left, center and right groups and the subtitle, price and rating lines. Slot 4 is
        // mainImage, slot 1 titleText and slot 3 the VideoView.
        super(null, view, (ImageView) bindings[6], (ImageView) bindings[9], (ImageView) bindings[12], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[13], (VideoView) bindings[3]);
        // cast only checks the view type; the view is not kept
        FrameLayout videoFrame = (FrameLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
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
