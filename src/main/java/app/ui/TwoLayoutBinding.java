package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * An included layout whose root is also the one view its users touch (the specs layout of the
 * product page).
 */
public final class TwoLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout specsLayout;

    public TwoLayoutBinding(LinearLayout rootView, LinearLayout specsLayout) {
        this.rootView = rootView;
        this.specsLayout = specsLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
