/*
 * Holds direct references to the views of a list section with a title, a back button and an
 * empty-state text, so callers reach them as final fields instead of looking each one up in the
 * tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailsSectionBinding extends ViewDataBinding {
   public final RecyclerView list;
   public final RelativeLayout root;
   public final TextView title;
   public final ImageView backButton;
   public final TextView emptyView;

   /**
    * Passes 0 to the base constructor, so no observable fields are tracked; the view parameters
    * arrive in a different order from the field declarations, and a subclass must pass them in
    * this parameter order.
    */
   public DetailsSectionBinding(Object component, View view, RelativeLayout root, RecyclerView list, TextView title, ImageView backButton, TextView emptyView) {
      super(component, view, 0);
      this.root = root;
      this.list = list;
      this.title = title;
      this.backButton = backButton;
      this.emptyView = emptyView;
   }
}
