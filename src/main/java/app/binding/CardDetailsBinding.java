/*
 * Keeps the delivery card's views exactly as its caller passes them. It does no lookup, and
 * getRoot returns the rootView argument unchanged. The caller fills the texts and switches the
 * loader, progress bar and groups as a delivery check runs.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the delivery card inside layout_product_short_description, found by
 * ProductDetailLayoutBinding.
 */
public final class CardDetailsBinding implements ViewBinding {
    public final AppCompatImageView arrowIcon;
    public final TextView changePincodeView;
    /**
     * deliveryDetails and storeGroup are ConstraintLayout Groups. Setting a Group's visibility
     * applies it to every view the layout lists as referenced by that Group, so one call shows or
     * hides a whole row.
     */
    public final Group deliveryDetails;
    public final TextView deliveryText;
    public final ImageView deliveryLoader;
    public final ProgressBar deliveryProgress;
    public final TextView expectedDeliveryText;
    public final ConstraintLayout deliveryLayout;
    public final ConstraintLayout rootView;
    public final TextView locationLabel;
    public final Group storeGroup;
    public final TextView orderBeforeText;
    public final TextView pincodeText;
    public final ImageView locationIcon;
    public final ImageView storeIcon;
    public final TextView storeText;

    /**
     * Every argument is stored as given, with no null check. A view the caller did not find stays
     * null here, and the caller must guard it before use.
     */
    public CardDetailsBinding(AppCompatImageView arrowIcon, TextView changePincodeView, Group deliveryDetails, TextView deliveryText, ImageView deliveryLoader, ProgressBar deliveryProgress, TextView expectedDeliveryText, ConstraintLayout deliveryLayout, ConstraintLayout rootView, TextView locationLabel, Group storeGroup, TextView orderBeforeText, TextView pincodeText, ImageView locationIcon, ImageView storeIcon, TextView storeText) {
        this.arrowIcon = arrowIcon;
        this.changePincodeView = changePincodeView;
        this.deliveryDetails = deliveryDetails;
        this.deliveryText = deliveryText;
        this.deliveryLoader = deliveryLoader;
        this.deliveryProgress = deliveryProgress;
        this.expectedDeliveryText = expectedDeliveryText;
        this.deliveryLayout = deliveryLayout;
        this.rootView = rootView;
        this.locationLabel = locationLabel;
        this.storeGroup = storeGroup;
        this.orderBeforeText = orderBeforeText;
        this.pincodeText = pincodeText;
        this.locationIcon = locationIcon;
        this.storeIcon = storeIcon;
        this.storeText = storeText;
    }

    @Override
    public View getRoot() {
        // Returns the rootView argument. Nothing checks that it actually contains the other views
        // passed in.
        return rootView;
    }
}
