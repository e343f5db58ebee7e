/*
 * Binds the product card once: bind finds eleven child views by id under the card, and the
 * constructor stores each under every name the lists use for it, so code written against either
 * naming touches the same view. inflate builds the card from item_design and hands it to bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tellabex.android.R;
import com.tellabex.android.customview.SquareImageView;

/**
 * The product card of the product lists (item_design). The lists name its views in two ways:
 * productImage / image, designNameText / designName, priceText / price, discountedPriceText /
 * discountedPrice, discountNameText / discountName / discountMessageText, likeButton /
 * wishlistIcon, playButton / videoIcon, videoCallButton / actionButton.
 */
public final class ItemDesignBinding implements ViewBinding {
    private final CardView rootView;
    public final SquareImageView productImage;
    /**
     * Same view object as productImage, not a copy; the second name of every pair below works the
     * same way.
     */
    public final SquareImageView image;
    public final TextView designNameText;
    public final TextView designName;
    public final TextView priceText;
    public final TextView price;
    public final TextView discountedPriceText;
    public final TextView discountedPrice;
    public final TextView discountNameText;
    public final TextView discountName;
    /**
     * Third name of the discount name view, equal to both discountNameText and discountName.
     */
    public final TextView discountMessageText;
    public final TextView specialDiscountView;
    public final LinearLayout extraInfoLayout;
    public final ImageView likeButton;
    public final ImageView wishlistIcon;
    public final ImageView playButton;
    public final ImageView videoIcon;
    public final TextView detailsText;
    public final AppCompatImageView videoCallButton;
    public final AppCompatImageView actionButton;

    /**
     * Fields with one name (specialDiscountView, extraInfoLayout, detailsText) take their argument
     * directly. Arguments are not checked, so a null from bind lands in every field that names
     * that view.
     */
    public ItemDesignBinding(CardView rootView, SquareImageView productImage, TextView designName, TextView price,
            TextView discountedPrice, TextView discountName, TextView specialDiscountView, LinearLayout extraInfoLayout,
            ImageView likeButton, ImageView playButton, TextView detailsText, AppCompatImageView videoCallButton) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.image = productImage;
        this.designNameText = designName;
        this.designName = designName;
        this.priceText = price;
        this.price = price;
        this.discountedPriceText = discountedPrice;
        this.discountedPrice = discountedPrice;
        this.discountNameText = discountName;
        this.discountName = discountName;
        this.discountMessageText = discountName;
        this.specialDiscountView = specialDiscountView;
        this.extraInfoLayout = extraInfoLayout;
        this.likeButton = likeButton;
        this.wishlistIcon = likeButton;
        this.playButton = playButton;
        this.videoIcon = playButton;
        this.detailsText = detailsText;
        this.videoCallButton = videoCallButton;
        this.actionButton = videoCallButton;
    }

    /**
     * Returns CardView rather than View, so callers can change card properties without a cast.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemDesignBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToParent false, parent only supplies the card's layout params; the card is
        // not added to it.
        return inflate(inflater, parent, false);
    }

    public static ItemDesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the card rather than
        // parent, and bind gets the CardView it casts; the card is then added by hand, which needs
        // a non-null parent.
        View view = inflater.inflate(R.layout.item_design, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemDesignBinding bind(View view) {
        // findViewById searches the whole card and yields null for an absent id, which is passed
        // on unchecked; a root that is not a CardView makes the cast throw ClassCastException.
        return new ItemDesignBinding((CardView) view,
                view.findViewById(R.id.item_design_image),
                view.findViewById(R.id.item_design_name),
                view.findViewById(R.id.item_design_price),
                view.findViewById(R.id.item_design_discounted_price),
                view.findViewById(R.id.item_design_discount_name),
                view.findViewById(R.id.item_design_special_discount),
                view.findViewById(R.id.item_design_extra_info),
                view.findViewById(R.id.item_design_like),
                view.findViewById(R.id.item_design_play),
                view.findViewById(R.id.item_design_details),
                view.findViewById(R.id.item_design_video_call));
    }
}
