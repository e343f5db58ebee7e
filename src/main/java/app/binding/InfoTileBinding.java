/*
 * Exposes the views of an info tile, two icons, four texts and the ConstraintLayout root, as final
 * fields for the code that fills them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoTileBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final ImageView badgeIcon;
   public final ImageView infoIcon;
   public final TextView originalPriceText;
   public final ConstraintLayout rootLayout;
   public final TextView subtitleText;
   public final TextView titleText;
   public final TextView detailText;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Passes 0 observable fields to the base; the parameter order here, with the original price
    * text first and the root in the middle, is the order a subclass must follow when it hands over
    * its looked-up views.
    */
   public InfoTileBinding(Object component, View view, TextView originalPriceText, TextView detailText, ImageView badgeIcon, ImageView infoIcon, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
      super(component, view, 0);
      this.originalPriceText = originalPriceText;
      this.detailText = detailText;
      this.badgeIcon = badgeIcon;
      this.infoIcon = infoIcon;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
