package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * An included layout whose root is also the one view its users touch: the specs layout of the
 * product page (specsLayout), or the filter screen's item list (binding, a RecyclerView).
 */
public final class TwoLayoutBinding implements ViewBinding {
    public final View rootView;
    public LinearLayout specsLayout;
    public View binding;

    public TwoLayoutBinding(LinearLayout rootView, LinearLayout specsLayout) {
        this.rootView = rootView;
        this.specsLayout = specsLayout;
    }

    public TwoLayoutBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.binding = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
