/*
 * Holds the root, list and header of one included section so bindIncludes can pass them to the
 * product detail base constructor as one object.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViews {
   public final TextView headerText;
   public final RecyclerView recyclerView;
   public final LinearLayout root;

   public SectionViews(LinearLayout root, RecyclerView recyclerView, TextView headerText, int variant) {
      this.root = root;
      this.recyclerView = recyclerView;
      this.headerText = headerText;
   }
}
