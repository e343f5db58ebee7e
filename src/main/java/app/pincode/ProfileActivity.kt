package app.pincode

import com.tellabex.android.activities.webview.WebViewScreenActivity
import com.tellabex.android.constants.URLConstants

/** The try-at-home page (the home screen's header icon, the drawer and the browse page open it), after the common web login. */
class ProfileActivity : WebViewScreenActivity() {

    override fun loginUrlPrefix(): String = URLConstants.url_webview_common_login

    override fun targetUrl(): String = URLConstants.url_tah

    override fun clientMode(): Int = 0
}
