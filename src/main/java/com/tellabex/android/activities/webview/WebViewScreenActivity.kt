/*
 * Subclasses supply three hooks (login URL prefix, target URL, ViewClient mode) and may swap the
 * chrome client. onCreate reads them once, stores the results in loginUrl and urlToLoad, and
 * starts with the login page. isRedirecting, isLoading, cookies, currentScreen and headers are
 * public state not read in this class; ViewClient and AndroidBridge are handed the activity
 * itself. The back key and the toolbar's Up button share one path through onKeyDown.
 */
package com.tellabex.android.activities.webview

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.background.AndroidBridge
import app.webview.ViewClient
import base.BaseActivity
import com.tellabex.android.R
import com.tellabex.android.helper.SharedPreferenceHandler

/**
 * A web-view screen: it first loads its web-login URL with the user's auth key, and ViewClient
 * loads [urlToLoad] once that login page has finished. The page talks to the app through the
 * AndroidBridge JavaScript interface.
 */
abstract class WebViewScreenActivity : BaseActivity() {

    var isRedirecting = false
    var isLoading = false
    @JvmField var cookies: String? = null
    var currentScreen: String = ""
    lateinit var loginUrl: String
    lateinit var urlToLoad: String
    val headers = HashMap<String, String>()
    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    lateinit var toolbar: Toolbar

    /** The login URL, ending in "web_auth_key=". */
    abstract fun loginUrlPrefix(): String

    /** The page shown after the login page. */
    abstract fun targetUrl(): String

    /** The ViewClient mode for this screen. */
    abstract fun clientMode(): Int

    open fun chromeClient(): WebChromeClient = WebChromeClient()

    /**
     * Sets four cookies on the given URL. If the package info cannot be read, the two version
     * cookies are skipped and the first two still stand.
     */
    fun setCookies(url: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(
            url, "we_luid=" + SharedPreferenceHandler.getInstance().getWE_LUID() + "; bsApp=true; path=/"
        )
        cookieManager.setCookie(url, "x-bls-ua-client=ANDROID; bsApp=true; path=/")
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            cookieManager.setCookie(url, "app_version_name=${pInfo.versionName}; path=/")
            cookieManager.setCookie(url, "app_version_code=${pInfo.versionCode}; path=/")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        progressBar = findViewById<ProgressBar>(R.id.web_view_progress)!!
        webView = findViewById<WebView>(R.id.web_view)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The hooks run only here, after super.onCreate, so they can read the intent; their
        // results stay fixed for the life of the activity.
        urlToLoad = targetUrl()
        // With no stored key, the URL ends in a bare "web_auth_key=".
        loginUrl = loginUrlPrefix() + (SharedPreferenceHandler.getInstance().authKey ?: "")

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().flush()
        // A missing id is sent as an empty header value.
        headers["we_luid"] = SharedPreferenceHandler.getInstance().getWE_LUID() ?: ""

        // With no caching, every load goes to the network.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = chromeClient()
        webView.webViewClient = ViewClient(this, clientMode())
        // Page scripts reach the bridge under the name "AndroidBridge"; the interface needs
        // JavaScript, which is enabled above.
        webView.addJavascriptInterface(AndroidBridge(this, webView, toolbar), "AndroidBridge")
        // Cookies are set before loadUrl, so the first request for the login page already carries
        // them.
        setCookies(loginUrl)
        webView.loadUrl(loginUrl, headers)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first and leaves the screen only when there is
            // none; either way the key is consumed.
            if (webView.canGoBack()) webView.goBack() else onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is routed as a synthetic back key, so subclass overrides of onKeyDown also apply
            // to it, such as the payment-failure exit of ShoppingBagUserCartActivity.
            onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
