/*
 * A view binding that holds the section's root layout and its three child views, all set once
 * through the constructor.
 */
package ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the product page's promise section: its list, title and "know more" link.
 */
public final class EmptyStateBinding implements ViewBinding {
    /**
     * Public and typed as LinearLayout, unlike the View that getRoot declares, so callers can use
     * layout methods without a cast.
     */
    public final LinearLayout rootView;
    public final RecyclerView promiseList;
    public final TextView promiseTitle;
    public final TextView knowMoreText;

    public EmptyStateBinding(LinearLayout rootView, RecyclerView promiseList, TextView promiseTitle, TextView knowMoreText) {
        this.rootView = rootView;
        this.promiseList = promiseList;
        this.promiseTitle = promiseTitle;
        this.knowMoreText = knowMoreText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
