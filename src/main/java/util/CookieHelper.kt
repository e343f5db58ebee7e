package util

import android.net.NetworkCapabilities
import android.webkit.CookieManager
import android.webkit.WebView

/**
 * Static helpers for web-view cookies and for the transports of the active network.
 */
object CookieHelper {

    /** Lets the web view's pages set and read third-party cookies. */
    @JvmStatic
    fun acceptThirdPartyCookies(cookieManager: CookieManager, webView: WebView) {
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /** Clears the stored cookies, so a web view starts from a fresh session. */
    @JvmStatic
    fun acceptCookies(cookieManager: CookieManager) {
        cookieManager.removeAllCookies(null)
    }

    /** Same as [acceptThirdPartyCookies]. */
    @JvmStatic
    fun applyCookies(cookieManager: CookieManager, webView: WebView) {
        acceptThirdPartyCookies(cookieManager, webView)
    }

    @JvmStatic
    fun hasWifiTransport(capabilities: NetworkCapabilities): Boolean =
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

    @JvmStatic
    fun hasCellularTransport(capabilities: NetworkCapabilities): Boolean =
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

    @JvmStatic
    fun hasEthernetTransport(capabilities: NetworkCapabilities): Boolean =
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

    @JvmStatic
    fun hasVpnTransport(capabilities: NetworkCapabilities): Boolean =
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
}
