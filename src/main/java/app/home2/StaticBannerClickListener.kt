/*
 * Opens a web view when a static banner is tapped, picking the screen by index. Both branches
 * first log the section title under "staticBannerSection", so the event does not show which banner
 * was tapped. Index 0 starts GoldMineWebViewActivity through the fragment. Any other index starts
 * CommonWebViewActivity with the store locator URL as an extra, through the fragment's mContext.
 */
package app.home2

import android.content.Intent
import android.view.View
import analytics.AnalyticsTracker
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.fragments.home.models.StaticBannerSection

class StaticBannerClickListener(private val section: StaticBannerSection, private val fragment: HomeFragment,
                                private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            // Only 0 is matched, so every other index, negative ones included, opens the store web
            // view.
            0 -> {
                AnalyticsTracker.getInstance().track(section.title.toString(), "staticBannerSection")
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        GoldMineWebViewActivity::class.java
                    )
                )
            }
            else -> {
                AnalyticsTracker.getInstance().track(section.title.toString(), "staticBannerSection")
                val showStoreWebView = Intent(
                    fragment.mContext,
                    CommonWebViewActivity::class.java
                )
                // The URL goes in as an extra under EXTRA_DATA_COMMON_WV, which is the key the
                // common web view reads.
                showStoreWebView.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.URL_LOCATE_STORE)
                fragment.mContext.startActivity(showStoreWebView)
            }
        }

    }
}
