/*
 * Routes the home activity to native screens based on a URL string delivered to a ValueCallback.
 * The value is percent-decoded and its last path segment is taken. That segment is compared
 * against fixed names that carry a trailing double quote, as a JSON-quoted string ends, or against
 * string resources. Each match starts one activity, some of them passing a web URL extra;
 * unmatched values do nothing.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import com.tellabex.android.R
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.constants.URLConstants
import java.net.URLDecoder

class WebUrlCallback(
    val activity: HomeActivity
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // A null value throws NullPointerException.
        val receivedValue = value!!
        // Values mentioning commonWebViewLogin are ignored entirely.
        if (!receivedValue.contains("commonWebViewLogin")) {
            val URL = URLDecoder.decode(receivedValue.toString())
            val uri = Uri.parse(URL)
            val redirectUrlAfterLogin = uri.getQueryParameter("redirectUrlAfterLogin")
            val uri1 = Uri.parse(URL)
            val segmentsOfUrl = uri1?.pathSegments
            var lastSegment: String? = null
            // With no path segments, lastSegment stays null and no branch matches.
            if (segmentsOfUrl != null && segmentsOfUrl.isNotEmpty())
                lastSegment = segmentsOfUrl[segmentsOfUrl.size - 1]
            if (redirectUrlAfterLogin != null) {
                val lastPathSegmentAfterLogin = Uri.parse(redirectUrlAfterLogin)?.lastPathSegment
            }
            // showLoginPage anywhere in the URL takes priority, and nothing happens.
            if (URL.contains("showLoginPage")) {
            } else if (lastSegment == "orderhistory\"") {
                // The order history URL is passed in EXTRA_DATA_COMMON_WV.
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_order_history)
                activity.startActivity(intent)
            } else if (lastSegment == "wishlist\"") {
                val intent = Intent(activity, WishlistActivity::class.java)
                activity.startActivity(intent)
            } else if (lastSegment == "goldminehistory\"") {
                val intent = Intent(activity, GoldMineWebViewActivity::class.java)
                activity.startActivity(intent)
            } else if (lastSegment == "goldmine.html" || lastSegment == "goldmine.html\"") {
                val intent = Intent(activity, GoldMineWebViewActivity::class.java)
                activity.startActivity(intent)
            } else if (lastSegment == activity.getString(R.string.user_profile_item_title_my_tah)) {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_tah_history)
                activity.startActivity(intent)
            } else if (lastSegment == activity.getString(R.string.user_profile_item_title_my_vc)) {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_vc_history)
                activity.startActivity(intent)
            } else if (lastSegment == "bscash\"") {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_blue_cash)
                activity.startActivity(intent)
            } else if (lastSegment == "bscredit\"") {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(
                    URLConstants.EXTRA_DATA_COMMON_WV,
                    URLConstants.url_blue_credits
                )
                activity.startActivity(intent)
            } else if (lastSegment == "bluevouchers\"") {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra(
                    URLConstants.EXTRA_DATA_COMMON_WV,
                    URLConstants.url_blue_vouchers
                )
                activity.startActivity(intent)
            }
        }
    }
}
