/*
 * Holds a root ConstraintLayout and two TextViews, one for the actual price and one for the offer,
 * with no observed variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PriceBinding extends ViewDataBinding {

    public final TextView actualPriceView;
    public final TextView offerView;
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout comes first, and PriceBindingImpl passes the layout's root view, slot 0, there.
     */
    public PriceBinding(
            Object obj,
            View view,
            ConstraintLayout rootLayout,
            TextView actualPriceView,
            TextView offerView
    ) {
        super(obj, view, 0);

        this.rootLayout = rootLayout;
        this.actualPriceView = actualPriceView;
        this.offerView = offerView;
    }

}
