/*
 * Fills the section's view fields from one walk of the inflated tree and keeps a dirty flag that
 * only records whether a rebind is pending. The layout has no variables: setVariable accepts none,
 * onFieldChange reports no change, and executeBindings does nothing but clear the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailsSectionBindingImpl extends DetailsSectionBinding {
   /**
    * Maps each view ID to its slot in the six-slot bindings array; slot 0 is not in the map and is
    * read below as the root RelativeLayout.
    */
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll overwrites it with 1, and
    * executeBindings resets it to 0.
    */
   public long dirtyFlags = -1L;

   static {
      VIEW_ID_MAP.put(2131363222, 1);
      VIEW_ID_MAP.put(2131362749, 2);
      VIEW_ID_MAP.put(2131363551, 3);
      VIEW_ID_MAP.put(2131363463, 4);
      VIEW_ID_MAP.put(2131363250, 5);
   }

   public DetailsSectionBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_ID_MAP));
   }

   private DetailsSectionBindingImpl(View view, Object[] bindings) {
      // Slots are taken by position: 1 becomes the root field, 5 the list, 4 the title, 2 the back
      // button and 3 the empty view; a view of another type at any slot throws ClassCastException
      // here.
      super(null, view, (RelativeLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);
      ImageView imageView = (ImageView) bindings[2];
      TextView secondaryText = (TextView) bindings[3];
      ((RelativeLayout) bindings[0]).setTag(null);
      // Stores this binding as a tag on the root view under a fixed key.
      view.setTag(2131362170, this);
      this.invalidateAll();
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
         // Any nonzero value counts as pending, which after construction holds until the first
         // executeBindings.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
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
