/*
 * Abstract base for a layout with a header text, a RecyclerView and a footer text, all fixed at
 * construction. ListHeaderLayoutBinding supplies them from slots 1 to 3, and inflate creates the
 * binding for item_delivery_by_tomorrow.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextRecyclerLayoutBinding extends ViewDataBinding
{
    public final TextView footer;
    public static final int defaultId;

    public final TextView headerText;
    public final RecyclerView recyclerView;

    static {
        defaultId = 0;
    }

    public TextRecyclerLayoutBinding(final Object o, final View view, final TextView headerText, final RecyclerView recyclerView, final TextView footer) {
        // Passing 0 as the local field count means this binding tracks no observable fields.
        super(o, view, 0);
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    /** Inflates item_delivery_by_tomorrow and binds it through the app's binder mapper. */
    public static TextRecyclerLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.item_delivery_by_tomorrow, root, attachToRoot);
    }
}
