package app.webview

import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.constants.URLConstants

/** The Try at Home cart (extra "type" = "Tah"): the shopping-bag screen on the Try at Home page. */
class CartActivity : ShoppingBagUserCartActivity() {

    override fun targetUrl(): String = URLConstants.url_tah
}
