/*
 * Holds a card with a list, a description, an icon, a message and a title, plus a mutable promise
 * model that the subclass reads when binding. No variables are observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.repository.product.model.PromiseModel;

public abstract class PromiseBinding2 extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final RecyclerView benefitsList;
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView messageView;
    public final TextView titleView;
    public PromiseModel promise;

    /**
     * Positional: list, description text, icon, message text, title text. The last two are both
     * TextView, so swapping message and title still compiles.
     */
    public PromiseBinding2(Object obj, View view, RecyclerView recyclerView,
                           TextView textView, ImageView imageView,
                           TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.benefitsList = recyclerView;
        this.descriptionView = textView;
        this.iconView = imageView;
        this.messageView = textView2;
        this.titleView = textView3;
    }
}
