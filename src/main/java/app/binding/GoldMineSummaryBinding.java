/*
 * Keeps the summary block's views as passed in. getRoot is declared to return ConstraintLayout, so
 * callers get the root without a cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The summary block of the gold mine sheet: a divider, three icons and six texts. */
public final class GoldMineSummaryBinding implements ViewBinding {
    /**
     * The root is private and can be reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final View divider;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;

    /**
     * The three icons share one type and the six texts share another. Argument order is therefore
     * checked only by position, not by the compiler.
     */
    public GoldMineSummaryBinding(ConstraintLayout rootView, View divider, ImageView firstIcon, ImageView secondIcon,
            ImageView thirdIcon, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, TextView sixthText) {
        this.rootView = rootView;
        this.divider = divider;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the constructor's root unchanged, including null if null was passed.
        return rootView;
    }
}
