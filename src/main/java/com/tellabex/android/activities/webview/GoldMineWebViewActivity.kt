/*
 * Hosts a WebView for the gold mine web app, with a toolbar and progress bar. onCreate finds the
 * views, picks the target URL from a deep link or from intent extras, prepares cookies and a
 * we_luid header, sets up the view and chrome clients and a JavaScript bridge, then loads the
 * login URL. setCookies runs before that first load so the first request carries the cookies. The
 * back key and the toolbar home button both go through onKeyDown, which routes on screenName, and
 * onActivityResult answers a pending file chooser callback.
 */
package com.tellabex.android.activities.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import app.ui.ActivityBinding
import app.background.AndroidBridge
import com.tellabex.android.R
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.SharedPreferenceHandler
import util.CookieHelper
import app.util2.DeepLinkParser
import analytics.Analytics2
import analytics.AnalyticsTracker
import views.ViewFinder
import app.webview.ChromeClient
import app.webview.ViewClient
import java.net.URLDecoder

class GoldMineWebViewActivity : BaseActivity() {

    /**
     * Created in onCreate holding only the we_luid header, then passed to loadUrl.
     */
    var extraHeaders: HashMap<String, String>? = null
    var initialized = false
    /**
     * Both lateinit URLs are assigned in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginUrl: String
    lateinit var urlToLoad: String
    lateinit var binding: ActivityBinding
    /**
     * A pending file chooser callback; onActivityResult answers it once and then clears it, so the
     * same callback is never answered twice.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Read by onKeyDown to choose the back behaviour; the default empty string falls through to
     * the WebView history branch.
     */
    var screenName: String = ""

    /**
     * Sets up to four cookies for the given URL: the we_luid cookie, the client marker, and the
     * version name and version code cookies.
     */
    fun setCookies(url: String) {
        CookieManager.getInstance().setCookie(
            url,
            Analytics2.concatCookie(
                "we_luid=",
                SharedPreferenceHandler.getInstance().getWE_LUID(),
                "; bsApp=true; path=/"
            )
        )

        CookieManager.getInstance()
                .setCookie(url, "x-bls-ua-client=ANDROID; bsApp=true; path=/")


        // If the package lookup fails, only the two version cookies are skipped; the earlier
        // cookies are already set.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val versionCode = pInfo.versionCode

            val versionCookie = "app_version_name=$version; path=/"
            val versionCodeCookie = "app_version_code=$versionCode; path=/"

            CookieManager.getInstance().setCookie(url, versionCookie)
            CookieManager.getInstance().setCookie(url, versionCodeCookie)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 100 is handled. OK with a Uri sends a one-item array, and OK without
        // data sends an empty array.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.data

                if (filePathCallback != null) {
                    if (result != null) {
                        filePathCallback?.onReceiveValue(arrayOf(result))
                    } else {
                        filePathCallback?.onReceiveValue(emptyArray())
                    }
                    filePathCallback = null
                }
            } else {
                // If the user cancels the file picker, make sure to call onReceiveValue(null)
                if (filePathCallback != null) {
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        val view = layoutInflater.inflate(R.layout.activity_gold_mine_web_view, null, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = 2131362540
        // Each lookup runs only if the one before it succeeded, and missingId is updated first, so
        // the exception names the first view that was not found.
        val progressBar = ViewFinder.findChildView(view, 2131362540) as ProgressBar?
        var webView: WebView? = null
        var toolbar: Toolbar? = null
        if (progressBar != null) {
            missingId = 2131362537
            webView = ViewFinder.findChildView(view, 2131362537) as WebView?
            if (webView != null) {
                missingId = 2131363524
                toolbar = ViewFinder.findChildView(view, 2131363524) as Toolbar?
            }
        }
        if (progressBar == null || webView == null || toolbar == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The root is cast to ConstraintLayout, so a layout with a different root type fails here
        // with ClassCastException.
        binding = ActivityBinding(view as ConstraintLayout, progressBar, webView, toolbar)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        // For a deep link, the deep link's query string goes onto the gold mine app URL. For
        // example, ?a=1&b=2 gives that base URL with ?a=1&b=2, and the whole string is then
        // URL-decoded, which also turns '+' into a space.
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            val uri = intent.data ?: Uri.EMPTY
            DeepLinkParser.getInstance()
            urlToLoad = URLDecoder.decode(Uri.parse(URLConstants.url_goldmine_app)
                .buildUpon()
                .query(uri.query)
                .build()
                .toString(), "utf-8")
            AnalyticsTracker.getInstance().track(true, uri)
        } else {
            // Getting extras
            urlToLoad = intent.extras?.getString("url") ?: URLConstants.url_goldmine_app
            // The key is checked with get so that a missing extra adds nothing. When it is
            // present, its int value is appended; for example, url plus installment 3 gives
            // url?installment=3.
            if (intent.extras?.get("installment") != null) {
                urlToLoad = "$urlToLoad?installment=${intent.extras?.getInt("installment")}"
            }
        }

        // Creating login URL
        val authKey: String? = SharedPreferenceHandler.getInstance().authKey
        // This method always loads loginUrl first; urlToLoad is only stored here for other code to
        // read.
        loginUrl = Analytics2.appendAuthKey(URLConstants.url_webview_goldmine_login, authKey)

        // Cookie manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieHelper.acceptCookies(CookieManager.getInstance())
            CookieManager.getInstance().flush()
        } else {
            CookieManager.getInstance().removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }

        // Loading the login page
        val url = loginUrl
        extraHeaders = HashMap()

        extraHeaders!!["we_luid"] = SharedPreferenceHandler.getInstance().getWE_LUID()

        // Caching is off, so each load goes to the network.
        binding.goldmineWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.goldmineWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.goldmineWebView.webChromeClient = WebChromeClient()
        binding.goldmineWebView.webChromeClient = ChromeClient(this, 1)
        binding.goldmineWebView.webViewClient = ViewClient(this, 1)
        binding.goldmineWebView.addJavascriptInterface(
            AndroidBridge(
                this,
                binding.goldmineWebView,
                binding.toolbar
            ), "AndroidBridge"
        )
        binding.goldmineWebView.settings.javaScriptEnabled = true
        binding.goldmineWebView.settings.domStorageEnabled = true
        binding.goldmineWebView.settings.allowFileAccess = true
        binding.goldmineWebView.settings.allowContentAccess = true
        // Cookies must be stored before loadUrl so the first login request sends them along with
        // the we_luid header.
        setCookies(url)
        binding.goldmineWebView.loadUrl(url, extraHeaders!!)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On these three screens, back restarts this activity on the gold mine app URL and
            // finishes the current one, instead of going back through web history.
            if(screenName.equals("My_Scheme_Details")
                || screenName.equals("Payment_Success_GMS")
                || screenName.equals("Payment Failure Screen")){
                val intent = Intent(this, GoldMineWebViewActivity::class.java)
                intent.putExtra("url", URLConstants.url_goldmine_app)
                startActivity(intent)
                finish()
            }else {
                // The landing screen leaves the activity even if the WebView has history. Other
                // screens step back in the WebView while it can, then leave.
                if (screenName.equals("Gold Mine LP")) {
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    if (binding.goldmineWebView.canGoBack()) {
                        binding.goldmineWebView.goBack()
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }

            // Every back key press is consumed here, whichever branch ran.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button builds a back key-down event so it follows the same screen
        // routing as the hardware back key. True is returned for every menu item.
        if (item.itemId == android.R.id.home) onKeyDown(
            KeyEvent.KEYCODE_BACK,
            KeyEvent(
                KeyEvent.KEYCODE_BACK,
                KeyEvent.ACTION_DOWN
            )
        )
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
