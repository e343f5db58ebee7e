package androidx.appcompat.widget;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the home screen, by kind: 2 is activity_home (root, header = the app bar's
 * binding, drawerLayout, content and nav_fragment frames, callChatLayout = the call/chat
 * binding, webView); 3 is the call/chat options panel (root, sidePanel).
 */
public final class HomeActivityBinding implements ViewBinding {
    public final int kind;
    public final Object root;
    public final Object header;
    public final Object drawerLayout;
    public final Object content;
    public final Object navFragment;
    public final Object callChatLayout;
    public final Object webView;
    public final Object sidePanel;

    public HomeActivityBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.root = root;
        if (kind == 3) {
            this.sidePanel = first;
            this.header = null;
            this.drawerLayout = null;
            this.content = null;
            this.navFragment = null;
            this.callChatLayout = null;
            this.webView = null;
        } else {
            this.sidePanel = null;
            this.header = first;
            this.drawerLayout = second;
            this.content = third;
            this.navFragment = fourth;
            this.callChatLayout = fifth;
            this.webView = sixth;
        }
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
