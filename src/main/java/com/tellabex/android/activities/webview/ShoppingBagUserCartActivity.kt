package com.tellabex.android.activities.webview

import android.os.Bundle
import android.view.KeyEvent
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.SharedPreferenceHandler

/** The shopping bag and checkout, after the cart web login. */
open class ShoppingBagUserCartActivity : WebViewScreenActivity() {

    /** Set when the payment failed; back then leaves the screen instead of going back a page. */
    var handlePaymentFailure = false

    /** Set for each new request, so the cart page's viewed flag is reset once in sessionStorage. */
    var resetCartPageViewed = false

    override fun loginUrlPrefix(): String = URLConstants.url_webview_cart_login

    override fun targetUrl(): String =
        URLConstants.url_order_app + (SharedPreferenceHandler.getInstance().authKey ?: "")

    override fun clientMode(): Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        resetCartPageViewed = true
        super.onCreate(savedInstanceState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && handlePaymentFailure) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
