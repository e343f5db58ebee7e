/*
 * Touch listener that never consumes events: it always returns false, so the view still handles
 * them. Type 1 also marks a CommonWebViewActivity as touched.
 */
package app.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity

@SuppressLint("ClickableViewAccessibility")
class HomeTouchListener(
    val type: Int,
    val target: Any
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                // Only casts; a target of another class throws ClassCastException.
                val activity: HomeActivity = target as HomeActivity
                return false
            }
            1 -> {
                val activity: CommonWebViewActivity = target as CommonWebViewActivity
                // Clears the untouched flag on the first touch and on every later one.
                activity.isUntouched = false
                return false
            }
            else -> {
                return false
            }
        }
    }
}
