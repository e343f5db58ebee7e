/*
 * Looks up the info tile's views once through mapBindings over eight slots and hands them to the
 * base in its parameter order. With no variables, the dirty flag only tracks whether a rebind was
 * requested, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class InfoTileBindingImpl extends InfoTileBinding {
   /**
    * Seven IDs map to slots 1 to 7; slot 0 is not in the map and is the root ConstraintLayout,
    * passed on as rootLayout.
    */
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      VIEW_ID_MAP.put(2131362723, 1);
      VIEW_ID_MAP.put(2131362724, 2);
      VIEW_ID_MAP.put(2131362727, 3);
      VIEW_ID_MAP.put(2131362721, 4);
      VIEW_ID_MAP.put(2131362728, 5);
      VIEW_ID_MAP.put(2131363676, 6);
      VIEW_ID_MAP.put(2131362722, 7);
   }

   public InfoTileBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 8, null, VIEW_ID_MAP));
   }

   private InfoTileBindingImpl(View view, Object[] bindings) {
      // Slots go by position: 4 is the original price, 7 the detail text, 1 and 2 the badge and
      // info icons, 0 the root, 3 the title and 5 the subtitle.
      super(null, view, (TextView) bindings[4], (TextView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5]);
      // This cast throws ClassCastException if the view in slot 6 is not a Guideline.
      Guideline guideline = (Guideline) bindings[6];
      // rootLayout is the same object as bindings[0], so this clears the root view's tag.
      this.rootLayout.setTag(null);
      view.setTag(2131362170, this);
      // Replaces the all-bits start value of -1 with 1 and requests a rebind, whose
      // executeBindings then resets the flag to 0.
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
         // True while any bit is set, which after construction holds until the first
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
