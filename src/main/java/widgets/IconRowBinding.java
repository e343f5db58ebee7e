/*
 * A view binding that stores the icon row's root and its child views, all fixed in the
 * constructor.
 */
package widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** The drawer's icon row (include_drawer_icon_row): its layout and its two icons. */
public final class IconRowBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; callers reach it through getRoot, which returns it as
     * given.
     */
    private final View rootView;
    public final View layout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    public IconRowBinding(View rootView, View layout, ImageView firstIcon, ImageView secondIcon) {
        this.rootView = rootView;
        this.layout = layout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
