/*
 * Holds nine views found under a row's root, without data binding. bind checks eighteen child ids
 * in a fixed order, keeps nine of the views and requires the other nine only to exist. If any id
 * is missing it throws a NullPointerException naming that view's resource, so a binding is either
 * complete or not created. The five getters return the layout containers as plain Views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

public final class ProductRowLayoutBinding
{
    public final ImageView actionIcon;
    public final RelativeLayout actionRow;
    public final RelativeLayout container;
    public final LinearLayout footer;
    public final ImageView icon;
    public final TextView label;
    public final LinearLayout priceContainer;
    public final RelativeLayout row;
    public final TextView subtitle;

    /**
     * Arguments must come in this order; bind passes them as the ids are found, so, for example,
     * the view with id 2131363449 becomes subtitle and 2131363452 becomes actionIcon.
     */
    public ProductRowLayoutBinding(final TextView label, final RelativeLayout container, final RelativeLayout row, final LinearLayout priceContainer, final ImageView icon, final LinearLayout footer, final TextView subtitle, final RelativeLayout actionRow, final ImageView actionIcon) {
        this.label = label;
        this.container = container;
        this.row = row;
        this.priceContainer = priceContainer;
        this.icon = icon;
        this.footer = footer;
        this.subtitle = subtitle;
        this.actionRow = actionRow;
        this.actionIcon = actionIcon;
    }

    /** The bottom bar's tabs as the gold coin page names them: cart, gold mine, home, notifications, profile. */
    public View getFirstTab() {
        // Returns the RelativeLayout found under id 2131362563.
        return container;
    }

    public View getSecondTab() {
        // Returns the RelativeLayout found under id 2131362565.
        return row;
    }

    public View getThirdTab() {
        // Returns the LinearLayout found under id 2131362589.
        return priceContainer;
    }

    public View getFourthTab() {
        // Returns the LinearLayout found under id 2131362976.
        return footer;
    }

    public View getFifthTab() {
        // Returns the RelativeLayout found under id 2131363451.
        return actionRow;
    }

    /**
     * The ids are checked in ascending order from the given view, which is not stored itself, and
     * the first view that is not found stops the walk.
     */
    public static ProductRowLayoutBinding bind(final View view) {
        // id is updated before each lookup, so it always holds the id being checked; if 2131362045
        // is not found, id is 2131362045 when the walk stops and the message names it.
        int id = 2131362044;
        // Each cast happens before the null check, so a view with the right id but another type
        // throws ClassCastException rather than the missing-view exception.
        final TextView textView = (TextView)ViewFinder.findChildView(view, 2131362044);
        if (textView != null) {
            id = 2131362045;
            // Presence-only checks like this one require the view but drop it: 2131362045,
            // 2131362566, 2131362567, 2131362977, 2131363448 and the last four ids are handled
            // this way.
            if ((ImageView)ViewFinder.findChildView(view, 2131362045) != null) {
                id = 2131362563;
                final RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildView(view, 2131362563);
                if (relativeLayout != null) {
                    id = 2131362565;
                    final RelativeLayout relativeLayout2 = (RelativeLayout)ViewFinder.findChildView(view, 2131362565);
                    if (relativeLayout2 != null) {
                        id = 2131362566;
                        if ((ImageView)ViewFinder.findChildView(view, 2131362566) != null) {
                            id = 2131362567;
                            if ((TextView)ViewFinder.findChildView(view, 2131362567) != null) {
                                id = 2131362589;
                                final LinearLayout linearLayout = (LinearLayout)ViewFinder.findChildView(view, 2131362589);
                                if (linearLayout != null) {
                                    id = 2131362591;
                                    final ImageView imageView = (ImageView)ViewFinder.findChildView(view, 2131362591);
                                    if (imageView != null) {
                                        id = 2131362976;
                                        final LinearLayout linearLayout2 = (LinearLayout)ViewFinder.findChildView(view, 2131362976);
                                        if (linearLayout2 != null) {
                                            id = 2131362977;
                                            if ((ImageView)ViewFinder.findChildView(view, 2131362977) != null) {
                                                id = 2131363448;
                                                if ((TextView)ViewFinder.findChildView(view, 2131363448) != null) {
                                                    id = 2131363449;
                                                    final TextView textView2 = (TextView)ViewFinder.findChildView(view, 2131363449);
                                                    if (textView2 != null) {
                                                        id = 2131363451;
                                                        final RelativeLayout relativeLayout3 = (RelativeLayout)ViewFinder.findChildView(view, 2131363451);
                                                        if (relativeLayout3 != null) {
                                                            id = 2131363452;
                                                            final ImageView imageView2 = (ImageView)ViewFinder.findChildView(view, 2131363452);
                                                            if (imageView2 != null) {
                                                                id = 2131363642;
                                                                if ((TextView)ViewFinder.findChildView(view, 2131363642) != null) {
                                                                    id = 2131363647;
                                                                    if ((TextView)ViewFinder.findChildView(view, 2131363647) != null) {
                                                                        id = 2131363649;
                                                                        if ((TextView)ViewFinder.findChildView(view, 2131363649) != null) {
                                                                            id = 2131363650;
                                                                            if ((TextView)ViewFinder.findChildView(view, 2131363650) != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                return new ProductRowLayoutBinding(textView, relativeLayout, relativeLayout2, linearLayout, imageView, linearLayout2, textView2, relativeLayout3, imageView2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls out of the nested ifs to here with id still set to the id of
        // the view that was not found.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
