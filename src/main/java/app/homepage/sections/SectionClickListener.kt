/*
 * Handles taps on home page sections by logging the click and opening the matching screen. The
 * branch of onClick that runs is fixed at construction by the order of the constructor's
 * parameters. (data, context, url) selects the square menu branch, (context, data, url) the
 * editorial branch, and (data, url, context) the collection branch. Each branch sends one
 * section-click analytics event and starts one activity through the stored context.
 */
package app.homepage.sections

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.background.LaunchType
import app.util2.AppHelper
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.TempDataManager

class SectionClickListener : View.OnClickListener {
    private var data: String? = null
    private val context: Context
    private var url: String? = null
    /**
     * Set to 1, 2 or 0 by the constructor. onClick treats any value other than 1 or 2 as the
     * collection branch.
     */
    private var type: Int

    constructor(data: String?, context: Context, url: String?) {
        type = 1
        this.data = data
        this.context = context
        this.url = url
    }

    constructor(context: Context, data: String?, url: String?) {
        type = 2
        this.context = context
        this.data = data
        this.url = url
    }

    constructor(data: String?, url: String?, context: Context) {
        type = 0
        this.data = data
        this.url = url
        this.context = context
    }

    override fun onClick(v: View) {
        when (type) {
            1 -> {
                AnalyticsTracker.getInstance()
                    .trackSectionClick(data.toString(), "squareMenuSection")
                // Only the exact, case-sensitive text "Gold Coins" opens the gold coin page. Any
                // other menu item opens the browse page with url as a deep link.
                val intent = if (data == "Gold Coins") {
                    Intent(
                        context,
                        BrowsePageGoldCoinActivity::class.java
                    )
                } else {
                    val browseIntent = Intent(
                        context,
                        BrowsePageActivity::class.java
                    )
                    browseIntent.action = Intent.ACTION_VIEW
                    browseIntent.data = Uri.parse(url)
                    // The launch type is stored before startActivity, so it is already set when
                    // the browse page is created.
                    TempDataManager.getTempDataManager()
                        .setLaunchType(LaunchType.DEEPlINKING)
                    browseIntent
                }
                context.startActivity(intent)
            }

            2 -> {
                AppHelper.getInstance()
                val intent = Intent(context, CommonWebViewActivity::class.java)
                // In this branch, data rather than url is handed to the web view, and url is what
                // gets logged.
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, data)
                context.startActivity(intent)
                AnalyticsTracker.getInstance()
                    .trackSectionClick(url, "editorialSection")
            }

            else -> {
                AnalyticsTracker.getInstance()
                    .trackSectionClick(data.toString(), "collectionSection")
                // The tests run in order. A url containing "jewellery" goes to the browse page
                // even if it also has a "~", and a null url skips both tests and falls through to
                // the web view.
                if (url != null && url?.contains("jewellery") == true) {
                    val intent = Intent(context, BrowsePageActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    TempDataManager.getTempDataManager()
                        .setLaunchType(LaunchType.DEEPlINKING)
                    context.startActivity(intent)
                } else if (url != null && url?.contains("~") == true) {
                    // The design id lies between the first "~" and the next ".h", so
                    // "/x~AB12.html" yields "AB12". Without a later ".h" the id runs to the end of
                    // the url.
                    val sku = url?.let {
                        // contains("~") was checked above, so start is at least 1.
                        val start = it.indexOf("~") + 1
                        val end = it.indexOf(".h", start)
                        it.substring(start, if (end < 0) it.length else end)
                    }
                    val intent = Intent(context, ProductDetailActivity::class.java)
                    intent.putExtra("DESIGN_ID", sku)
                    // NEW_TASK lets the start succeed when context is not an Activity; only this
                    // branch adds the flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // Any other url is treated as a path on the shop site and opened in the web
                    // view.
                    val intent = Intent(context, CommonWebViewActivity::class.java)
                    intent.putExtra(
                        URLConstants.EXTRA_DATA_COMMON_WV,
                        "https://www.shop.example" + url
                    )
                    context.startActivity(intent)
                }
            }
        }
    }
}
