/*
 * Looks up the row's views once through mapBindings over four slots and passes the list and header
 * to the base. With no variables, the dirty flag only records whether a rebind was requested, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSectionBindingImpl extends RecyclerSectionBinding {
   /**
    * Three IDs fill slots 1 to 3 of a four-slot array; slot 0 is the root ConstraintLayout whose
    * tag is cleared below.
    */
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      VIEW_ID_MAP.put(2131363686, 1);
      VIEW_ID_MAP.put(2131362141, 2);
      VIEW_ID_MAP.put(2131362140, 3);
   }

   public RecyclerSectionBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_ID_MAP));
   }

   private RecyclerSectionBindingImpl(View view, Object[] bindings) {
      // Slot 3 becomes the list and slot 2 the header, matching the base parameter order with the
      // list first.
      super(null, view, (RecyclerView) bindings[3], (TextView) bindings[2]);
      // Slot 1 is only cast to View, so a view of any type there passes.
      View divider = (View) bindings[1];
      ((ConstraintLayout) bindings[0]).setTag(null);
      view.setTag(2131362170, this);
      // Replaces the -1 start value with 1 and requests a rebind.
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
