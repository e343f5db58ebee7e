/*
 * Scales, shifts and fades ViewPager pages by their offset. Pages between -1 and 1 shrink toward
 * 85% scale, slide inward and dim toward half opacity. Pages further out are left unchanged.
 */
package app.view

import android.view.View
import androidx.viewpager.widget.ViewPager.PageTransformer
import kotlin.math.abs
import kotlin.math.max

/**
 * The product page's image pager transformer (zoom out: side pages shrink to 85% and fade).
 */
open class ViewUtils(@JvmField var sdkLevel: Int) : PageTransformer {

    /**
     * type is kept only if it is 2, 3, 10, 12–18, 20–26, 28 or 29, and otherwise becomes 1. For
     * example, 19 becomes 1 and 15 stays 15.
     */
    constructor(type: Int, template: Int) :
            this(if (type == 2 || type == 3 || type == 10 || type in 12..18 || type in 20..26 || type == 28 || type == 29) type else 1)

    override fun transformPage(view: View, position: Float) {
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        val minScale = 0.85f
        val maxScale = 1f
        if (position < -1) {
            return
        } else if (position <= 1) { // [-1,1]
            // Position 0.1 gives scale 0.9. Any |position| of 0.15 or more is clamped to 0.85.
            var scale = max(minScale, maxScale - abs(position))
            val vMargin = h * (maxScale - scale) / 2f
            val hMargin = w * (maxScale - scale) / 2f
            if (position < 0) {
                view.translationX = hMargin - vMargin / 2f

            } else {
                // With w 1000 and h 2000 at position 0.1, vMargin is 100 and hMargin is 50, so
                // translationX = -50 + 50 = 0.
                view.translationX = -hMargin + vMargin / 2f

            }
            view.scaleX = scale
            view.scaleY = scale
            // Scale 0.85..1 maps linearly to alpha 0.5..1, so scale 0.9 gives about 0.833.
            view.alpha = ((scale - minScale)
                    / (maxScale - minScale)
                    * 0.5f + 0.5f)
        } else { // (1,+Infinity]
            // This page can't see me.
            return
        }
    }
}
