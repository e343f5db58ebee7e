package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

/**
 * A row or screen binding of up to five views under its root, by kind: 4 is the filter category
 * row (icon, its container, title, selected indicator, divider); 6 is the gold coin page (body,
 * tabs, toolbar, weight and purity bars); 5 is the gold mine sheet (footer, header, prices,
 * summary and its list); 8 is the navigation drawer's header (container, icon, subtitle, name,
 * initial); 9 is the reels video card (video, its container, progress bar, poster, title).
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
        // Kind 6 is given (body, list, toolbar, weight bar, purity bar); its page opens the purity
        // choice from first, the weight choice from fifth, and hides fourth (the weight bar).
        this.first = kind == 6 ? fifth : first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = kind == 6 ? fourth : fifth;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The root view, as the gold mine sheet asks for it. */
    public View root() {
        return rootView;
    }

    public Object getIncludedLayouts() {
        return first;
    }

    public Object getActivityBinding() {
        return second;
    }

    public Object getPricesBinding() {
        return third;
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

    public Object getContainer() {
        return kind == 8 ? first : second;
    }

    public Object getIcon() {
        return second;
    }

    public Object getSubtitleText() {
        return third;
    }

    public Object getNameText() {
        return fourth;
    }

    public Object getInitialText() {
        return fifth;
    }

    public VideoView getVideoView() {
        return (VideoView) first;
    }

    public ProgressBar getProgressBar() {
        return (ProgressBar) third;
    }

    public Object getProgress() {
        return third;
    }

    public ImageView getPoster() {
        return (ImageView) fourth;
    }

    public Object getThumbnail() {
        return fourth;
    }

    public Object getTitle() {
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
