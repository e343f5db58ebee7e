package app.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * A screen's or row's root and up to three views, by position; each caller names them its own way:
 * the gold mine web screen (progressBar, goldmineWebView, toolbar), the city list (frame,
 * searchText, recyclerView), the home trending card (description, image, title) and the gold mine
 * sheet's header (kind 11: closeIcon, headerTitle).
 */
public final class ActivityBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;

    public final Object progressBar;
    public final WebView goldmineWebView;
    public final Toolbar toolbar;
    public final Object frame;
    public final Object searchText;
    public final Object recyclerView;
    public final Object description;
    public final Object image;
    public final Object title;
    public final Object closeIcon;
    public final Object headerTitle;

    public ActivityBinding(View root, Object first, Object second, Object third) {
        this(root, first, second, third, 0);
    }

    public ActivityBinding(View root, Object first, Object second, int kind, int flags) {
        this(root, first, second, null, kind);
    }

    private ActivityBinding(View root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        progressBar = first;
        frame = first;
        description = first;
        closeIcon = first;
        searchText = second;
        image = second;
        headerTitle = second;
        goldmineWebView = second instanceof WebView ? (WebView) second : null;
        recyclerView = third;
        title = third;
        toolbar = third instanceof Toolbar ? (Toolbar) third : null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
