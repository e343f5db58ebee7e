/*
 * Abstract binding for the promise item layout: it holds the description, image, message and title
 * views plus one extra view, with mPromise as the data to show. The static inflate method builds
 * it from that layout through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellabex.android.repository.product.model.PromiseModel;

public abstract class PromiseBinding extends ViewDataBinding {

    public static final int sDefaultFlags = 0;

    public final TextView mDescription;
    public final ImageView mImage;
    public final TextView mMessage;
    public final TextView mTitle;
    public final View mRoot;

    @Nullable
    public PromiseModel mPromise;

    public PromiseBinding(@Nullable Object bindingComponent, View root, TextView description, ImageView image, TextView message, TextView title, View bottom) {
        // Zero local observable field slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.mDescription = description;
        this.mImage = image;
        this.mMessage = message;
        this.mTitle = title;
        // mRoot holds the view passed as bottom, not the binding's root view.
        this.mRoot = bottom;
    }

    public static PromiseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only uses root for
        // its layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.item_bluestone_promise, root, attachToRoot);
    }
}
