/*
 * Chains slide animations or hides a view when an animation ends, chosen by kind: kind 0 needs a
 * HomeFragment target, and any other kind needs a View.
 */
package app.home2

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class SlideAnimationListener(private val kind: Int, private val target: Any) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        when (kind) {
            0 -> return
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> {
                // Pixel offsets: the text starts 41.5 px below its place and slides up to 0 over
                // 700 ms.
                val slideUp = TranslateAnimation(
                    0f,
                    0f,
                    41.5f,
                    0f
                )
                slideUp.duration = 700
                (target as HomeFragment).binding.slideInSection.slideInText.startAnimation(slideUp)
            }
            else -> (target as View).visibility = View.GONE
        }
    }

    /**
     * Repeats are ignored for every kind, as are starts.
     */
    override fun onAnimationRepeat(animation: Animation?) {
        when (kind) {
            0 -> return
            else -> {}
        }
    }
}
