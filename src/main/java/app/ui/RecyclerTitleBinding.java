/*
 * Binds the empty state's image and message: bind finds both by id under the root and throws if
 * either is missing, naming the absent view.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The empty view of a product list (include_empty_state): an image and a message.
 */
public final class RecyclerTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The root again, as the browse page hides it (parent). */
    public final ConstraintLayout parent;
    public final ImageView imageView;
    public final TextView messageText;

    public RecyclerTitleBinding(ConstraintLayout root, ImageView imageView, TextView messageText) {
        this.rootView = root;
        this.parent = root;
        this.imageView = imageView;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerTitleBinding bind(View view) {
        // id always holds the last id looked up, so when a lookup fails the exception message
        // reports exactly the view that was missing.
        int id = 2131362736;
        ImageView imageView = ViewFinder.findChildViewById(view, id);
        if (imageView != null) {
            id = 2131363543;
            TextView messageText = ViewFinder.findChildViewById(view, id);
            if (messageText != null) {
                // The cast needs the given view to be a ConstraintLayout; otherwise
                // ClassCastException is thrown, after both children were found.
                return new RecyclerTitleBinding((ConstraintLayout) view, imageView, messageText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
