package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an included section of the product page, by kind: 12 is a card with a header text
 * and a list; 13 is a block with a primary and a secondary text. (The data-binding role of this
 * name, the include table that the generated bindings fill, is ViewDataBinding.IncludedLayouts,
 * which those bindings inherit.) The four-view form is the gold mine sheet's footer.
 */
public final class IncludedLayouts implements ViewBinding {
    public final int kind;
    public final View rootView;
    public RecyclerView recyclerView;
    public TextView headerText;
    public TextView primaryText;
    public TextView secondaryText;
    /**
     * Kinds 14 (the round icon row: image, title) and 9 (the editorial gallery card: card, image;
     * its root is the container).
     */
    public Object firstView;
    public Object secondView;
    public Object container;
    public android.widget.Button submitButton;
    public TextView footerText;
    public TextView termsText;

    /** Kind 12; flags is passed through as 0. */
    public IncludedLayouts(CardView rootView, RecyclerView recyclerView, TextView headerText, int kind, int flags) {
        this.kind = kind;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    /** Kind 13; flags is passed through as 0. */
    public IncludedLayouts(ConstraintLayout rootView, TextView primaryText, TextView secondaryText, int kind, int flags) {
        this.kind = kind;
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public IncludedLayouts(View rootView, View firstView, View secondView, int kind, int flags) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.container = rootView;
    }

    /** The gold mine sheet's footer: its button, a text and the terms link. */
    public IncludedLayouts(ConstraintLayout rootView, android.widget.Button submitButton, TextView footerText, TextView termsText) {
        this.kind = 0;
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.footerText = footerText;
        this.termsText = termsText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
