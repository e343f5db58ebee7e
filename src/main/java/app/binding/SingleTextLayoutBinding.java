/*
 * Abstract base for a layout with one text view, kept as label; FrameTextLayoutBinding supplies it
 * from slot 1.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextLayoutBinding extends ViewDataBinding
{
    public static final int defaultId;
    public final TextView label;

    static {
        defaultId = 0;
    }

    public SingleTextLayoutBinding(final Object o, final View view, final TextView label) {
        super(o, view, 0);
        this.label = label;
    }
}
