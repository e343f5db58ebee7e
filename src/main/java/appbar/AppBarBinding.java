/*
 * bind looks up the cart count and the home and Try at Home icons under the given root once, so
 * callers reach them as fields instead of searching again.
 */
package appbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tellabex.android.R;

/** The home screen's app bar (the app_bar include of activity_home). */
public final class AppBarBinding implements ViewBinding {
    private final View rootView;
    public final TextView cartCount;
    public final ImageView homeIcon;
    public final ImageView tahIcon;

    private AppBarBinding(View rootView, TextView cartCount, ImageView homeIcon, ImageView tahIcon) {
        this.rootView = rootView;
        this.cartCount = cartCount;
        this.homeIcon = homeIcon;
        this.tahIcon = tahIcon;
    }

    /**
     * findViewById gives null for an id missing under view; that null is stored as the field
     * unchecked.
     */
    public static AppBarBinding bind(View view) {
        return new AppBarBinding(view, view.findViewById(R.id.cart_count),
                view.findViewById(R.id.home_icon), view.findViewById(R.id.tah_icon));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
