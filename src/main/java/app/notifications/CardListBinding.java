package app.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an included card with a title and a list, by kind: 9 is the product page's store
 * card (root and card are the same CardView; divider is the line under the list).
 */
public final class CardListBinding implements ViewBinding {
    public final int kind;
    public final View rootView;
    public CardView storeCard;
    public TextView title;
    public RecyclerView recyclerView;
    public View divider;
    /** Kind 8, the suggested product row (item_suggested_product): its image and container. */
    public Object image;
    public Object container;

    public CardListBinding(CardView rootView, CardView storeCard, TextView title, RecyclerView recyclerView, View divider, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.storeCard = storeCard;
        this.title = title;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    public CardListBinding(View rootView, CardView card, ImageView image, LinearLayout container, TextView title, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.storeCard = card;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
