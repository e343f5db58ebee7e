package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.background.LaunchType
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.TempDataManager
import deeplink.DeepLinkPaths

/**
 * Opens a section's link in the screen that shows it, as the home screen routes a path from the
 * browser: product links (with "~") in the product page, browse links (under /jewellery) in the
 * browse page, any other in the common web view. A path ("/tah") is the site's page, as there.
 */
object LinkHelper {
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        if (link == null) return
        val url = if (link.startsWith("/")) URLConstants.CORE_URL + link else link
        val deepLinkPaths = DeepLinkPaths(6)
        val targetClass: Class<*> =
            if ((deepLinkPaths.productPaths as ArrayList<*>).any { link.contains(it as String) }) {
                ProductDetailActivity::class.java
            } else if ((deepLinkPaths.browsePaths as ArrayList<*>).any { link.contains(it as String) }) {
                BrowsePageActivity::class.java
            } else {
                CommonWebViewActivity::class.java
            }
        val intent = Intent(context, targetClass)
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
        context.startActivity(intent)
    }
}
