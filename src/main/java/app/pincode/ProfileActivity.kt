package app.pincode

import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.constants.URLConstants

/**
 * The try-at-home page (the home screen's header icon, the drawer and the browse page open it), a
 * common web view (its web client's mode 0 takes its host for one) after the common web login.
 */
class ProfileActivity : CommonWebViewActivity() {

    override fun targetUrl(): String = URLConstants.url_tah
}
