package com.tellabex.android.activities.webview

import com.tellabex.android.constants.URLConstants

/** The video-call cart (extra "type" = "Vc"), after the common web login. */
class VcWebViewActivity : WebViewScreenActivity() {

    override fun loginUrlPrefix(): String = URLConstants.url_webview_common_login

    override fun targetUrl(): String =
        URLConstants.url_tah + "?type=" + (intent.getStringExtra("type") ?: "Vc")

    override fun clientMode(): Int = 3
}
