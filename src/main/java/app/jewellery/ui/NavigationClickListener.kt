/*
 * Click listener that calls onCloseIconClick and then opens a web-view activity. Action 0 starts
 * GoldMineWebViewActivity. Any other value starts CommonWebViewActivity, passing the locate-store
 * URL under EXTRA_DATA_COMMON_WV.
 */
package app.jewellery.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.constants.URLConstants

class NavigationClickListener(
    private val closeIconClickListener: CloseIconClickListener,
    private val context: Context,
    private val action: Int
): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                closeIconClickListener.onCloseIconClick()
                // No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity. Android throws
                // when a non-Activity context starts an activity without that flag.
                context.startActivity(Intent(context, GoldMineWebViewActivity::class.java))
            }
            else -> {
                closeIconClickListener.onCloseIconClick()
                val intent: Intent = Intent(context, CommonWebViewActivity::class.java)
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.URL_LOCATE_STORE)
                context.startActivity(intent)
            }
        }
    }
}
