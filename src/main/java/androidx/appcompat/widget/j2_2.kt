package androidx.appcompat.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity

/**
 * Touch listeners by kind: 1 lets the browse page's banner card be dragged about the screen (the
 * offset of the touch from the card is kept in the activity's touchX / touchY).
 */
class j2_2(val kind: Int, val owner: Any) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val activity = owner as BrowsePageActivity
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activity.touchX = view.x - event.rawX
                activity.touchY = view.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                view.x = event.rawX + activity.touchX
                view.y = event.rawY + activity.touchY
            }
            else -> return false
        }
        return true
    }
}
