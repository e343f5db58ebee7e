/*
 * A plain holder for the twelve TextViews of the gold mine sheet's price block. It is not a
 * ViewBinding and finds nothing itself: the caller looks the views up and passes them in the
 * constructor's order.
 */
package app.binding;

import android.widget.TextView;

/**
 * The price block of the gold mine sheet (fragment_goldmine_bottom_sheet): the figures the sheet
 * fills in.
 */
public final class GoldMinePricesBinding {
    public final TextView totalView;
    public final TextView installmentLabelView;
    public final TextView basePriceView;
    public final TextView discountView;
    public final TextView installmentOffView;
    public final TextView timesTenView;
    public final TextView tenPriceView;
    public final TextView priceView;
    public final TextView productNameView;
    public final TextView productPriceView;
    public final TextView percentView;
    public final TextView finalPriceView;

    /**
     * Every parameter is a TextView, so swapping two arguments still compiles and puts a figure in
     * the wrong view. Match the argument order to the field list.
     */
    public GoldMinePricesBinding(TextView totalView, TextView installmentLabelView, TextView basePriceView,
            TextView discountView, TextView installmentOffView, TextView timesTenView, TextView tenPriceView,
            TextView priceView, TextView productNameView, TextView productPriceView, TextView percentView,
            TextView finalPriceView) {
        // References are stored as given; a view that was not found becomes a null field.
        this.totalView = totalView;
        this.installmentLabelView = installmentLabelView;
        this.basePriceView = basePriceView;
        this.discountView = discountView;
        this.installmentOffView = installmentOffView;
        this.timesTenView = timesTenView;
        this.tenPriceView = tenPriceView;
        this.priceView = priceView;
        this.productNameView = productNameView;
        this.productPriceView = productPriceView;
        this.percentView = percentView;
        this.finalPriceView = finalPriceView;
    }
}
