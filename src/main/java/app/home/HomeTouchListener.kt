package app.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import gesture.TouchTracker

/**
 * All three modes return false, so the touch is never consumed and still reaches the view.
 */
@SuppressLint("ClickableViewAccessibility")
class HomeTouchListener(
    val type: Int,
    val target: Any
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                val activity: HomeActivity = target as HomeActivity
                return false
            }
            1 -> {
                val activity: CommonWebViewActivity = target as CommonWebViewActivity
                activity.isUntouched = false
                return false
            }
            else -> {
                val tracker: TouchTracker = target as TouchTracker
                // Only ACTION_UP updates the tracker. A null event leaves it untouched.
                if (event?.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - tracker.lastTouchTime
                    // A touch ending outside 300 ms of the previous one resets the touching state
                    if (elapsed !in 0L..300L) {
                        tracker.isTouching = false
                    }
                    // update() sees isTouching false after a gap outside 0 to 300 ms, including
                    // when the clock went backwards. After update(), the flag is set true either
                    // way.
                    tracker.update()
                    tracker.isTouching = true
                    tracker.lastTouchTime = System.currentTimeMillis()
                }
                return false
            }
        }
    }
}
