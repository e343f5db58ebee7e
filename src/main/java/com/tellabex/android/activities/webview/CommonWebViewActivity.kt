package com.tellabex.android.activities.webview

import android.os.Bundle
import android.webkit.WebChromeClient
import app.home.HomeTouchListener
import app.webview.ChromeClient
import com.tellabex.android.constants.URLConstants

/**
 * Shows the page passed in the common_wv_extra_data extra (or as the intent's data, as the home
 * screen and LinkHelper open a web link), after the common web login.
 */
open class CommonWebViewActivity : WebViewScreenActivity() {

    /** "customerDeactivation" makes the page's JavaScript alerts a confirmation dialog. */
    var pageType: String = ""

    /** Cleared by the first touch on the page. */
    var isUntouched = true

    override fun loginUrlPrefix(): String = URLConstants.url_webview_common_login

    override fun targetUrl(): String =
        intent.getStringExtra(URLConstants.EXTRA_DATA_COMMON_WV) ?: intent.dataString ?: URLConstants.CORE_URL

    override fun clientMode(): Int = 0

    override fun chromeClient(): WebChromeClient = ChromeClient(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        pageType = intent.getStringExtra("pageType") ?: ""
        super.onCreate(savedInstanceState)
        webView.setOnTouchListener(HomeTouchListener(1, this))
    }
}
