/*
 * Abstract binding for the price-breakup row: three text views fixed at construction and a public
 * PriceBreakupModel field for the concrete subclass to read. The getters hand name and valueTotal
 * out under other names. inflate creates the concrete binding for item_price_breakup through
 * DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellabex.android.repository.product.model.PriceBreakupModel;

public abstract class ItemPriceBreakupBinding extends ViewDataBinding
{
    public final TextView name;
    public static final int defaultId = 0;

    public PriceBreakupModel priceBreakup;

    public final TextView value;

    public final TextView valueTotal;

    public ItemPriceBreakupBinding(final Object o, final View view, final TextView name, final TextView value, final TextView valueTotal) {
        // Passing 0 as the local field count means this binding observes no observable fields.
        super(o, view, 0);
        this.name = name;
        this.value = value;
        this.valueTotal = valueTotal;
    }

    /** The struck-through actual price (bound into name). */
    public TextView getLabelText() {
        return name;
    }

    /** The offered total (bound into valueTotal). */
    public TextView getTotalText() {
        return valueTotal;
    }

    public static ItemPriceBreakupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.item_price_breakup, root, attachToRoot);
    }
}
