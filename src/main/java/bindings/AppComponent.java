package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A row or screen binding of up to five views under its root, by kind: 4 is the filter category
 * row (icon, its container, title, selected indicator, divider); 6 is the gold coin page (body,
 * tabs, toolbar, weight and purity bars); 9 is the reels video card.
 */
public final class AppComponent implements ViewBinding {
    private final View rootView;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public AppComponent(View rootView, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public Object getIconView() {
        return first;
    }

    public Object getContainerView() {
        return second;
    }

    public Object getTitleView() {
        return third;
    }

    public Object getIndicatorView() {
        return fourth;
    }

    public Object getDividerView() {
        return fifth;
    }

    /**
     * Kind 2 is the gold coin page's screen (bottom bar, content root, empty view, progress bar,
     * the kind 6 content): its empty view, progress bar and content, and kind 6's product list.
     */
    public Object getEmptyView() {
        return third;
    }

    public Object getProgressView() {
        return fourth;
    }

    public Object getContentView() {
        return fifth;
    }

    public Object getListView() {
        return second;
    }
}
