package androidx.appcompat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.binding.BrowsePageBinding;
import app.binding.ProductRowLayoutBinding;
import app.ui.RecyclerTitleBinding;

/**
 * The views of an included bar, by kind: 5 is the product page's toolbar (back and cart
 * containers, their icons and the title); 1 is the browse page (b its root, c the bottom bar,
 * d the content root, e the empty state, f the progress bar, g the banner (kind 9), h the content
 * binding); 9 is the browse page's banner (b its root, c the title, d the subtitle, f the action
 * row, g the card, h the close icon, i the message).
 */
public final class g4_2 implements ViewBinding {
    public final int kind;
    public final View rootView;
    public RelativeLayout backContainer;
    public RelativeLayout cartContainer;
    public LinearLayout toolbarLayout;
    public ImageView backIcon;
    public ImageView cartIcon;
    public TextView title;
    public Object b, c, d, e, f, g, h, i;
    /** Kind 1's parts under the names its callbacks use; kind 9's card is tahBanner. */
    public ProgressBar progressBar;
    public ProductRowLayoutBinding productRow;
    public BrowsePageBinding browsePage;
    public g4_2 tahBannerWrapper;
    public RecyclerTitleBinding emptyState;
    public CardView tahBanner;

    public g4_2(LinearLayout rootView, RelativeLayout backContainer, RelativeLayout cartContainer, LinearLayout toolbarLayout, ImageView backIcon, ImageView cartIcon, TextView title, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.backContainer = backContainer;
        this.cartContainer = cartContainer;
        this.toolbarLayout = toolbarLayout;
        this.backIcon = backIcon;
        this.cartIcon = cartIcon;
        this.title = title;
    }

    public g4_2(RelativeLayout rootView, ProductRowLayoutBinding bottomBar, RelativeLayout content, RecyclerTitleBinding emptyState, ProgressBar progressBar, g4_2 banner, BrowsePageBinding browse, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.b = rootView;
        this.c = bottomBar;
        this.d = content;
        this.e = emptyState;
        this.f = progressBar;
        this.g = banner;
        this.h = browse;
        this.progressBar = progressBar;
        this.productRow = bottomBar;
        this.browsePage = browse;
        this.tahBannerWrapper = banner;
        this.emptyState = emptyState;
    }

    public g4_2(RelativeLayout rootView, TextView bannerTitle, TextView bannerSubtitle, LinearLayout action, CardView card, ImageView close, TextView message, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.b = rootView;
        this.c = bannerTitle;
        this.d = bannerSubtitle;
        this.f = action;
        this.g = card;
        this.h = close;
        this.i = message;
        this.tahBanner = card;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The card rows' root (b), read as binding.cardView by their click listeners. */
    public Object getCardView() {
        return b;
    }

    /**
     * Kind 10, a similar-design card (item_similar_design): b the card, d the "Save" text, e the
     * image, g the offer price, h the struck-out price.
     */
    public g4_2(CardView rootView, TextView save, ImageView image, TextView price, TextView originalPrice, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.b = rootView;
        this.d = save;
        this.e = image;
        this.g = price;
        this.h = originalPrice;
    }

    /** Inflates a kind 10 card under parent, not attached. */
    public static g4_2 n(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        View view = inflater.inflate(com.tellabex.android.R.layout.item_similar_design, parent, false);
        return new g4_2((CardView) view,
                (TextView) view.findViewById(com.tellabex.android.R.id.similar_design_save),
                (ImageView) view.findViewById(com.tellabex.android.R.id.similar_design_image),
                (TextView) view.findViewById(com.tellabex.android.R.id.similar_design_price),
                (TextView) view.findViewById(com.tellabex.android.R.id.similar_design_original_price),
                10);
    }
}
