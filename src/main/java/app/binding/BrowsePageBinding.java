/*
 * Keeps references to the browse page views that its caller finds and passes in. It finds only the
 * load-more spinner itself. Several public fields are second names for a view already held, so
 * code that uses either name acts on the same object. The binding stores no root of its own;
 * getRoot works it out from the toolbar's position in the tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellabex.android.R;

/**
 * The browse page's content (activity_browse_page, under view_placeholder): the all / in-store
 * tabs with their badges, the pincode card, filter and sort buttons, the no-stores message and the
 * product grid. The badges double as the tabs' hints (hintView, secondHintView) and the product
 * grid is the content that the try-at-home answer hides (tahLayout, contentLayout).
 */
public final class BrowsePageBinding implements ViewBinding {
    public final AppCompatTextView allTab;
    public final AppCompatTextView allTabBadge;
    public final CardView pincodeCard;
    public final AppCompatTextView disTabBadge;
    public final AppCompatTextView noStoresMessage;
    public final LinearLayout filterButton;
    public final AppCompatTextView sortTab;
    public final AppCompatTextView sortText;
    public final AppCompatTextView disTab;
    public final LinearLayout storeLayout;
    public final LinearLayout pincodeButton;
    public final AppCompatTextView sidebarView;
    public final AppCompatTextView pincodeText;
    public final RecyclerView productRecycler;
    public final LinearLayout filterOption;
    public final AppCompatTextView sidebarTop;
    public final AppCompatTextView pincodeHint;
    public final AppCompatTextView secondaryTab;
    public final Toolbar toolbar;
    public final AppCompatTextView hintView;
    public final AppCompatTextView secondHintView;
    public final RecyclerView tahLayout;
    public final RecyclerView contentLayout;
    public final RecyclerView recyclerView;
    public final CardView pincodeView;
    /** The spinner under the grid while a further page loads (found beside the grid). */
    public final ProgressBar loadMoreProgress;

    /**
     * The nineteen arguments are the distinct views and are stored without checks. productRecycler
     * must not be null, because the spinner lookup and the aliases below go through it.
     */
    public BrowsePageBinding(AppCompatTextView allTab, AppCompatTextView allTabBadge, CardView pincodeCard,
            AppCompatTextView disTabBadge, AppCompatTextView noStoresMessage, LinearLayout filterButton,
            AppCompatTextView sortTab, AppCompatTextView sortText, AppCompatTextView disTab,
            LinearLayout storeLayout, LinearLayout pincodeButton, AppCompatTextView sidebarView,
            AppCompatTextView pincodeText, RecyclerView productRecycler, LinearLayout filterOption,
            AppCompatTextView sidebarTop, AppCompatTextView pincodeHint, AppCompatTextView secondaryTab,
            Toolbar toolbar) {
        this.allTab = allTab;
        this.allTabBadge = allTabBadge;
        this.pincodeCard = pincodeCard;
        this.disTabBadge = disTabBadge;
        this.noStoresMessage = noStoresMessage;
        this.filterButton = filterButton;
        this.sortTab = sortTab;
        this.sortText = sortText;
        this.disTab = disTab;
        this.storeLayout = storeLayout;
        this.pincodeButton = pincodeButton;
        this.sidebarView = sidebarView;
        this.pincodeText = pincodeText;
        this.productRecycler = productRecycler;
        this.filterOption = filterOption;
        this.sidebarTop = sidebarTop;
        this.pincodeHint = pincodeHint;
        this.secondaryTab = secondaryTab;
        this.toolbar = toolbar;
        // These aliases copy references, not views: a change to hintView's text shows on
        // allTabBadge, and tahLayout, contentLayout and recyclerView are all productRecycler, so
        // hiding contentLayout hides the grid under every one of its names.
        this.hintView = allTabBadge;
        this.secondHintView = disTabBadge;
        this.tahLayout = productRecycler;
        this.contentLayout = productRecycler;
        this.recyclerView = productRecycler;
        this.pincodeView = pincodeCard;
        // getRootView gives the top of whatever tree the grid is in when the binding is built. The
        // spinner is found only if it is already in that tree; otherwise findViewById returns null
        // and this field stays null for the binding's life.
        this.loadMoreProgress = productRecycler.getRootView().findViewById(R.id.load_more_progress);
    }

    @Override
    public View getRoot() {
        // The root is the toolbar's grandparent. This holds only while the toolbar sits exactly
        // two levels below the page's root container; if the toolbar moves in the layout, getRoot
        // returns a different view. If the grandparent is not a View, the cast throws
        // ClassCastException.
        return (View) toolbar.getParent().getParent();
    }
}
