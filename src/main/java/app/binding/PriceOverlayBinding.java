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
        return getRoot();
    }

    /** The check icon shown on the tapped size. */
    public android.widget.ImageView getSelectedIcon() {
        return getRoot().findViewById(R.id.selected_icon);
    }
}
