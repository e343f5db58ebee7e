package app.ui

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar

/**
 * The views of one of several small layouts, chosen by the constructor: the gold mine web view
 * (progressBar, webView, toolbar), the city list (frame, searchText, recyclerView), a card
 * (description, image, title) and the gold mine sheet's header (closeIcon, headerTitle).
 */
class ActivityBinding {
    val root: View
    var progressBar: Any? = null
    var webView: Any? = null
    lateinit var goldmineWebView: WebView
    lateinit var toolbar: Toolbar
    var frame: Any? = null
    var searchText: Any? = null
    var recyclerView: Any? = null
    var description: Any? = null
    var image: Any? = null
    var title: Any? = null
    var closeIcon: Any? = null
    var headerTitle: Any? = null
    var kind: Int = 0
    var flags: Int = 0

    constructor(root: View, progressBar: android.widget.ProgressBar, webView: WebView, toolbar: Toolbar) {
        this.root = root
        this.progressBar = progressBar
        this.webView = webView
        this.goldmineWebView = webView
        this.toolbar = toolbar
    }

    constructor(root: View, frame: android.widget.FrameLayout, searchText: View, recyclerView: View) {
        this.root = root
        this.frame = frame
        this.searchText = searchText
        this.recyclerView = recyclerView
    }

    constructor(root: View, description: android.widget.TextView, image: android.widget.ImageView, title: android.widget.TextView) {
        this.root = root
        this.description = description
        this.image = image
        this.title = title
    }

    constructor(root: View, closeIcon: View, headerTitle: View, kind: Int, flags: Int) {
        this.root = root
        this.closeIcon = closeIcon
        this.headerTitle = headerTitle
        this.kind = kind
        this.flags = flags
    }
}
