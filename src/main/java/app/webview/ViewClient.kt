/*
 * Drives page loading for four web-view activities from one WebViewClient, with the constructor's
 * mode choosing the host class: 0 common, 1 gold mine, 2 shopping bag cart, and any other value
 * the Vc activity (the string overload of shouldOverrideUrlLoading serves the Vc activity only for
 * 3). onPageStarted shows the host's progress bar. onPageFinished persists cookies, hides the bar
 * and reloads the target URL after a login page. The two shouldOverrideUrlLoading overloads keep
 * navigation in the WebView or hand it to other apps. The host's isRedirecting flag (initialized
 * in mode 1) carries state between callbacks and is cleared on every page start.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import base.BaseActivity
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.activities.webview.VcWebViewActivity
import com.tellabex.android.constants.URLConstants
import util.CookieHelper

/**
 * Each branch casts host to the activity class its mode expects, so a host and mode that do not
 * match throw ClassCastException at the first callback.
 */
class ViewClient(val host: BaseActivity, val mode: Int) : WebViewClient() {

    /**
     * Fixes mode 2 for the cart activity.
     */
    constructor(host: ShoppingBagUserCartActivity) : this(host, 2)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                val activity = host as CommonWebViewActivity
                // The spinner is shown only for a fresh navigation. A page started by a loadUrl
                // from shouldOverrideUrlLoading (isRedirecting true) or a payment URL leaves the
                // bar as it is. When isRedirecting is true the && short-circuits, so url is not
                // asserted.
                if (!activity.isRedirecting && !url!!.contains(URLConstants.PAYMENT_URL)) {
                    if (!activity.progressBar.isShown) {
                        activity.progressBar.visibility = View.VISIBLE
                        activity.isLoading = true
                    }
                }
                // Clearing the flag on every start means one followed link suppresses the spinner
                // for one page start only.
                activity.isRedirecting = false
                super.onPageStarted(view, url, favicon)
            }

            1 -> {
                val activity = host as GoldMineWebViewActivity
                // Mode 1 reads initialized where the other modes read isRedirecting: while it is
                // true the spinner is left alone, and every page start resets it to false.
                if (!activity.initialized) {
                    if (!url!!.contains(URLConstants.PAYMENT_URL)) {
                        if (!(activity.binding.progressBar as ProgressBar).isShown) {
                            (activity.binding.progressBar as ProgressBar).visibility = View.VISIBLE
                        }
                    }
                }
                activity.initialized = false
                super.onPageStarted(view, url, favicon)
            }

            2 -> {
                val activity = host as ShoppingBagUserCartActivity
                if (!activity.isRedirecting && !url!!.contains(URLConstants.PAYMENT_URL)) {
                    if (!activity.progressBar.isShown) {
                        activity.progressBar.visibility = View.VISIBLE
                        activity.isLoading = true
                    }
                }
                activity.isRedirecting = false
                super.onPageStarted(view, url, favicon)
            }

            else -> {
                // Mode 3 and any other unlisted mode land here.
                Log.d("VcWebViewActivity", "onPageStarted: $url")
                val activity = host as VcWebViewActivity
                if (!activity.isRedirecting && !url!!.contains(URLConstants.PAYMENT_URL)) {
                    if (!activity.progressBar.isShown) {
                        activity.progressBar.visibility = View.VISIBLE
                        activity.isLoading = true
                    }
                }
                activity.isRedirecting = false
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    override fun shouldOverrideUrlLoading(viewWeb: WebView?, url: String?): Boolean {
        when (mode) {
            0 -> {
                val activity = host as CommonWebViewActivity
                // A URL containing "goldmine" opens GoldMineWebViewActivity instead of loading
                // here, yet isRedirecting is still set below, so the next page start in this
                // WebView skips the spinner.
                if (url!!.contains("goldmine")) {
                    val intent = Intent(activity, GoldMineWebViewActivity::class.java)
                    activity.startActivity(intent)
                } else if (isSameHost(url, activity.urlToLoad)) {
                    viewWeb!!.loadUrl(url, activity.headers)
                } else {
                    viewWeb!!.loadUrl(url)
                }
                activity.isRedirecting = true
                // Returning true after calling loadUrl stops the WebView from also loading the URL
                // on its own.
                return true
            }

            2 -> {
                val activity = host as ShoppingBagUserCartActivity
                // A URL containing "newPaymentFailure" sets handlePaymentFailure for the activity
                // to act on; the URL itself still loads below.
                if (url!!.contains("newPaymentFailure")) {
                    activity.handlePaymentFailure = true
                }
                if (isSameHost(url, activity.urlToLoad)) {
                    viewWeb!!.loadUrl(url, activity.headers)
                } else {
                    viewWeb!!.loadUrl(url)
                }
                activity.isRedirecting = true
                return true
            }

            3 -> {
                Log.d("VcWebViewActivity", "shouldOverrideUrlLoading: $url")
                val activity = host as VcWebViewActivity
                if (url != null && isSameHost(url, activity.urlToLoad)) {
                    viewWeb!!.loadUrl(url, activity.headers)
                } else {
                    viewWeb!!.loadUrl(url!!)
                }
                activity.isRedirecting = true
                return true
            }

            else -> return super.shouldOverrideUrlLoading(viewWeb, url)
        }
    }

    /**
     * Compares the hosts of two URLs without regard to case. It returns false when base is null or
     * when either URL has no host, such as a relative path or a mailto: link.
     */
    private fun isSameHost(url: String, base: String?): Boolean {
        if (base == null) return false
        val target = Uri.parse(url).host ?: return false
        val origin = Uri.parse(base).host ?: return false
        return target.equals(origin, ignoreCase = true)
    }

    /**
     * For https URLs, super's default implementation calls the string overload above, so the host
     * and header handling there still applies. Non-https URLs are handled here and never reach it.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        when (mode) {
            0 -> {
                val url = request.url.toString()
                // Only https links stay in the WebView; anything else goes to an external app
                if (url.startsWith("http") && url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, request)
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request.url.toString())
                        // Non-https URLs, such as tel:, intent: or plain http, go to whatever app
                        // handles ACTION_VIEW with request code 2001. Returning true keeps the
                        // WebView from trying to load them, whether or not an app was found.
                        host.startActivityForResult(intent, 2001)
                    } catch (e: ActivityNotFoundException) {
                        // no app installed to handle deep link
                    }
                }
                return true
            }

            1 -> {
                val url = request.url.toString()
                // The prefix tests appear in the reverse order, but together they still pass only
                // URLs starting with https.
                if (url.startsWith("https") && url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, request)
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request.url.toString())
                        host.startActivityForResult(intent, 2001)
                    } catch (e: ActivityNotFoundException) {
                        // no app installed to handle deep link
                    }
                }
                return true
            }

            2 -> {
                // On API 21 and above url is the request URL. Below that it is null, and the
                // assertion on the next line throws.
                val url =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) request.url.toString() else null

                if (url!!.startsWith("http") && url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, request)
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request.url.toString())
                        host.startActivityForResult(intent, 2001)
                    } catch (e: ActivityNotFoundException) {
                        // no app installed to handle deep link
                    }
                }
                return true
            }

            else -> {
                val url =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) request.url.toString() else null

                if (url!!.startsWith("http") && url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, request)
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // Below Lollipop the intent is started without any data.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.data = Uri.parse(request.url.toString())
                        }
                        host.startActivityForResult(intent, 2001)
                    } catch (e: ActivityNotFoundException) {
                        // no app installed to handle deep link
                    }
                }
                return true
            }
        }
    }

    /**
     * The WebView calls this on a background thread for every resource a page requests, not only
     * for navigations. Each URL is passed to the host's setCookies, and returning null lets the
     * WebView fetch the resource normally.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        viewWeb: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return when (mode) {
            0 -> {
                val activity = host as CommonWebViewActivity
                val cookie = request!!.url.toString()
                activity.setCookies(cookie)
                null
            }

            1 -> {
                // A null request becomes the string "null" here through toString on a nullable
                // receiver, rather than throwing.
                val cookie = request?.url.toString()
                (host as GoldMineWebViewActivity).setCookies(cookie)
                null
            }

            2 -> {
                (host as ShoppingBagUserCartActivity).setCookies(request!!.url.toString())
                null
            }

            else -> {
                val activity = host as VcWebViewActivity
                val cookie = request!!.url.toString()
                activity.setCookies(cookie)
                null
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                val activity = host as CommonWebViewActivity
                try {
                    // Unhides the WebView when the first page finishes.
                    if (activity.webView.visibility == View.GONE) {
                        activity.webView.visibility = View.VISIBLE
                    }

                    // Below Lollipop the legacy CookieSyncManager persists cookies. From Lollipop,
                    // CookieHelper.acceptThirdPartyCookies is applied to this WebView and flush()
                    // writes the cookie store to disk.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().setAcceptCookie(true)
                        CookieSyncManager.getInstance().sync()
                    } else {
                        CookieHelper.acceptThirdPartyCookies(
                            CookieManager.getInstance(),
                            activity.webView
                        )
                        CookieManager.getInstance().flush()
                    }

                    // getCookie gives null when the finished URL has no cookies, so
                    // activity.cookies can become null.
                    activity.cookies = CookieManager.getInstance().getCookie(url)
                    if (activity.progressBar.isShown) {
                        // While a redirect is pending the spinner stays visible, so it covers the
                        // whole redirect chain.
                        if (!activity.isRedirecting) {
                            activity.progressBar.visibility = View.GONE
                            activity.isLoading = false
                        }
                        // When a page finishes on the login URL, cookies are set again for
                        // urlToLoad and the page reloads with headers, which brings the user back
                        // to the page first requested. This only happens while the spinner is
                        // shown.
                        if (url!!.contains(URLConstants.url_webview_common_login)) {
                            activity.setCookies(activity.urlToLoad)
                            activity.webView.loadUrl(activity.urlToLoad, activity.headers)
                        }
                    }

                    // Set toolbar title from the page title
                    if (view != null && view.title != null && view.title!!.contains("|")) {
                        Log.e("CommonWebViewActivity", "onPageFinished: " + view.title)
                        // Takes the text before the first "|". For "Orders | Shop" the title is
                        // "Orders " with its trailing space. If that part is "Profile
                        // Deactivation" or over 50 characters, the second part is used instead,
                        // and a second part over 50 characters is replaced by a fixed title. Index
                        // 1 always exists because the title contains "|".
                        var title = view.title!!.split("\\|".toRegex()).toTypedArray()[0]
                        if (title.equals("Profile Deactivation") || title.length > 50) {
                            title = view.title!!.split("\\|".toRegex()).toTypedArray()[1]
                            if (title.length > 50) {
                                activity.toolbar.title = "BlueStone"
                            } else {
                                activity.toolbar.title = title
                            }
                        } else activity.toolbar.title = title
                    }
                } catch (exp: Exception) {
                    // Any exception, such as a null url reaching an assertion, is logged and the
                    // rest of the update is skipped.
                    exp.printStackTrace()
                }
            }

            1 -> {
                // Mode 1 has no try block, so a null view throws from this line.
                Log.e("GoldMineWebViewActivity", "onPageFinished: " + view!!.title)
                val activity = host as GoldMineWebViewActivity
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptCookie(true)
                    CookieSyncManager.getInstance().sync()
                } else {
                    CookieHelper.acceptThirdPartyCookies(
                        CookieManager.getInstance(),
                        activity.binding.webView as WebView
                    )
                    CookieManager.getInstance().flush()
                }
                if (CookieManager.getInstance().getCookie(url) != null) {
                    val cookie = CookieManager.getInstance().getCookie(url)
                }
                if ((activity.binding.progressBar as ProgressBar).isShown) {
                    // The spinner hides only when initialized is false, the same flag
                    // onPageStarted reads.
                    if (!activity.initialized) {
                        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                    }
                    // extraHeaders is asserted non-null on this reload path.
                    if (url != null && url.contains(URLConstants.url_webview_goldmine_login)) {
                        activity.setCookies(activity.urlToLoad)
                        (activity.binding.webView as WebView).loadUrl(
                            activity.urlToLoad,
                            activity.extraHeaders!!
                        )
                    }
                }
                // A URL containing "gmfidv" sends a page-view event through the application
                // instance, with fixed event, title, type and agent fields plus the current URL.
                if (url != null && url.contains("gmfidv")) {
                    val hashMap = HashMap<String, Any>()
                    hashMap["_eventId"] = "gms_page_viewed"
                    hashMap["pageTitle"] = "Gold Mine Homepage"
                    hashMap["currentURL"] = url
                    hashMap["pageType"] = "goldmine"
                    hashMap["userAgent"] = "Android"
                    BlueStoneApplication.instance.sendWebEngageEvent(hashMap)
                }
            }

            2 -> {
                super.onPageFinished(view, url)
                val activity = host as ShoppingBagUserCartActivity
                // resetCartPageViewed acts once: it is cleared before the script runs, so the next
                // finished page resets CartPageViewed in sessionStorage to 'false' a single time.
                if (activity.resetCartPageViewed) {
                    activity.resetCartPageViewed = false
                    activity.webView.evaluateJavascript(
                        "sessionStorage.setItem('CartPageViewed', 'false');",
                        null
                    )
                }
                try {
                    if (activity.webView.visibility == View.GONE) {
                        activity.webView.visibility = View.VISIBLE
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().setAcceptCookie(true)
                        CookieSyncManager.getInstance().sync()
                    } else {
                        CookieHelper.acceptThirdPartyCookies(
                            CookieManager.getInstance(),
                            activity.webView
                        )
                        CookieManager.getInstance().flush()
                    }

                    activity.cookies = CookieManager.getInstance().getCookie(url)
                    if (activity.progressBar.isShown) {
                        if (!activity.isRedirecting) {
                            activity.progressBar.visibility = View.GONE
                            activity.isLoading = false
                        }
                        // The cart flow checks its own login URL constant before reloading
                        // urlToLoad with headers.
                        if (url!!.contains(URLConstants.url_webview_cart_login)) {
                            activity.setCookies(activity.urlToLoad)
                            activity.webView.loadUrl(activity.urlToLoad, activity.headers)
                        }
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }

            else -> {
                // The Vc branch repeats mode 0's steps but does not set a toolbar title.
                Log.d("VcWebViewActivity", "onPageFinished: $url")
                val activity = host as VcWebViewActivity
                try {
                    if (activity.webView.visibility == View.GONE) {
                        activity.webView.visibility = View.VISIBLE
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().setAcceptCookie(true)
                        CookieSyncManager.getInstance().sync()
                    } else {
                        CookieHelper.acceptThirdPartyCookies(
                            CookieManager.getInstance(),
                            activity.webView
                        )
                        CookieManager.getInstance().flush()
                    }

                    activity.cookies = CookieManager.getInstance().getCookie(url)
                    if (activity.progressBar.isShown) {
                        if (!activity.isRedirecting) {
                            activity.progressBar.visibility = View.GONE
                            activity.isLoading = false
                        }
                        // The Vc branch uses the same common login URL constant as mode 0.
                        if (url!!.contains(URLConstants.url_webview_common_login)) {
                            activity.setCookies(activity.urlToLoad)
                            activity.webView.loadUrl(activity.urlToLoad, activity.headers)
                        }
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        }

    }
}
