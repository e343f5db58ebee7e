/*
 * Keeps http and https navigation inside the WebView and hands every other URL scheme to an
 * external activity. After each page load it syncs cookies, stores the page's cookie string on the
 * activity and asks the page for its current location. Once the common login page finishes
 * loading, it passes the cookies to the activity and loads targetUrl with the activity's headers.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import util.CookieHelper
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.constants.URLConstants

class HomeWebViewClient(val homeActivity: HomeActivity, val targetUrl: String) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Any URL beginning with "http" gets the default handling; a URL such as tel: or mailto:
        // goes to ACTION_VIEW instead.
        if (request.url.toString().startsWith("http") || request.url.toString().startsWith("https")) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(request.url.toString())
            homeActivity.startActivityForResult(intent, 2001)
        } catch (_: ActivityNotFoundException) {
        }
        // Returning true stops the WebView from loading a non-http URL, even when no activity
        // could open it.
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            // Below API 21 cookies are synced through CookieSyncManager; from API 21 CookieHelper
            // applies them and flush writes them out.
            if (Build.VERSION.SDK_INT < 21) {
                CookieManager.getInstance().setAcceptCookie(true)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieHelper.applyCookies(CookieManager.getInstance(), homeActivity.homeBinding.webView as WebView)
                CookieManager.getInstance().flush()
            }
            // The cookie is read after the sync, so it includes cookies set by the page that just
            // loaded.
            homeActivity.cookie = CookieManager.getInstance().getCookie(url)
            (homeActivity.homeBinding.webView as WebView).evaluateJavascript("(function() { return document.location.href; })()",
                GoldCoinFilterDialog(homeActivity))
            if (url.contains(URLConstants.url_webview_common_login)) {
                homeActivity.setWebCookies(homeActivity.cookie ?: "")
                (homeActivity.homeBinding.webView as WebView).loadUrl(targetUrl, homeActivity.header)
            }
        } catch (e: Exception) {
            // An exception here is only printed, and the page that loaded stays on screen.
            e.printStackTrace()
        }
    }
}
