package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tellabex.android.R;

/**
 * Binding of item_bs_ring_size, a row of the size sheet; its holder only uses the root.
 */
public abstract class PriceOverlayBinding extends ViewDataBinding {
    public PriceOverlayBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static PriceOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bs_ring_size, root, attachToRoot);
    }

    /** The size row's layout, which the size sheet's click highlights. */
    public View getSizeLayout() {
        return getSizeBackground();
    }

    /** The check icon shown on the tapped size. */
    public android.widget.ImageView getSelectedIcon() {
        return getAvailableCheckIcon();
    }

    // The ring-size row's views (item_bs_ring_size), looked up in the row.
    public android.view.View getSizeBackground() {
        return getRoot().findViewById(R.id.size_background);
    }

    public android.widget.TextView getSizeValueText() {
        return getRoot().findViewById(R.id.size_value_text);
    }

    public android.widget.TextView getSizeDateText() {
        return getRoot().findViewById(R.id.size_date_text);
    }

    public android.widget.TextView getTomorrowLabel() {
        return getRoot().findViewById(R.id.tomorrow_label);
    }

    public android.widget.TextView getPlainSizeText() {
        return getRoot().findViewById(R.id.plain_size_text);
    }

    public android.widget.ImageView getAvailableCheckIcon() {
        return getRoot().findViewById(R.id.available_check_icon);
    }

    public android.widget.ImageView getUnavailableCheckIcon() {
        return getRoot().findViewById(R.id.unavailable_check_icon);
    }
}
