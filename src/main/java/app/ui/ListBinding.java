package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * An included layout that holds one list (the product page's SEO links).
 */
public final class ListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView seoLinksList;

    public ListBinding(LinearLayout rootView, RecyclerView seoLinksList) {
        this.rootView = rootView;
        this.seoLinksList = seoLinksList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
