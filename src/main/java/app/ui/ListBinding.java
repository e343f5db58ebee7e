package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * An included layout that holds one list (the product page's SEO links).
 */
public final class ListBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView seoLinksList;
    /** The trending search row's text (trending_suggestions_item); title and nameText are its names. */
    public final Object title;
    public final TextView nameText;

    public ListBinding(LinearLayout rootView, RecyclerView seoLinksList) {
        this.rootView = rootView;
        this.seoLinksList = seoLinksList;
        this.title = null;
        this.nameText = null;
    }

    public ListBinding(RelativeLayout rootView, TextView title) {
        this.rootView = rootView;
        this.seoLinksList = null;
        this.title = title;
        this.nameText = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
