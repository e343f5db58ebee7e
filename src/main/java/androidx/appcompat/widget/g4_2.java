package androidx.appcompat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of an included bar, by kind: 5 is the product page's toolbar (back and cart
 * containers, their icons and the title).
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

    @Override
    public View getRoot() {
        return rootView;
    }
}
