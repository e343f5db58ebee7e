/*
 * Abstract binding holding a title TextView and a divider View, stored by a constructor that takes
 * them in that order, with no observed variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final View dividerView;
    public final TextView titleView;

    public DividerBinding(Object obj, View view, TextView textView, View view2) {
        super(obj, view, 0);
        this.titleView = textView;
        this.dividerView = view2;
    }
}
