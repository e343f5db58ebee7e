/*
 * Exposes a header text and a RecyclerView from the item_customise layout, with getters that
 * return those same fields under other names and a static inflate for building the row.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSectionBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final TextView headerText;
   public final RecyclerView list;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Passes 0 observable fields; the list comes before the header in the parameter order.
    */
   public RecyclerSectionBinding(Object component, View view, RecyclerView list, TextView headerText) {
      super(component, view, 0);
      this.list = list;
      this.headerText = headerText;
   }

   // The customisation row's views under the names its adapter uses.
   public TextView getTitleText() {
      return headerText;
   }

   public RecyclerView getOptionsRecycler() {
      return list;
   }

   /**
    * root and attachToRoot are passed straight through; with attachToRoot false, root only
    * supplies layout parameters and the view is not added to it.
    */
   public static RecyclerSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.item_customise, root, attachToRoot);
   }
}
