package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The navigation drawer's views, by kind: 7 is navigation_drawer_fragment (root, the icon row's
 * binding, the header's binding, the menu list).
 */
public final class NavigationDrawerBinding implements ViewBinding {
    public final int kind;
    public final Object root;
    public final Object iconRow;
    public final Object header;
    public final Object recyclerView;

    public NavigationDrawerBinding(int kind, Object root, Object iconRow, Object header, Object recyclerView) {
        this.kind = kind;
        this.root = root;
        this.iconRow = iconRow;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }

    // Kind 5, the gold-coin weight/purity sheet (goldcoin_weight_and_purity_bottom_sheet): the
    // close button stands in the icon row's place and the title in the header's.
    public Object getCloseButton() {
        return iconRow;
    }

    public Object getTitleView() {
        return header;
    }
}
