/*
 * Moves two images in the home fragment's animation section as the view scrolls, according to
 * whether the visibility anchor is on screen. Once the anchor is visible, the rotating image
 * slides right and up while turning, and the rising image moves up, both over one second.
 * Otherwise both go back toward their resting place over half a second.
 */
package app.home2

import android.graphics.Rect
import android.view.View

class ScrollVisibilityListener(private val fragment: HomeFragment, private val scrollBounds: Rect) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // True when any part of the anchor is on screen; the shared scrollBounds rect is filled in
        // place each time.
        if (fragment.binding.animationSection.visibilityAnchor.getLocalVisibleRect(scrollBounds)) {
            // Runs on every scroll event, starting a new animation toward the same end values each
            // time.
            fragment.binding.animationSection.rotatingImage.animate()
                .translationX(130f)
                .rotation(69f)
                .translationY(-65f)
                .setDuration(1000)
                .start()

            fragment.binding.animationSection.risingImage.animate()
               .translationY(-46f)
               .setDuration(1000)
               .start()
        } else {
            // The rotating image goes to a Y offset of 40, not 0, so its resting place differs
            // from its place before any scroll.
            fragment.binding.animationSection.rotatingImage.animate().translationY(40f)
                .rotation(0f)
                .translationX(0f)
                .setDuration(500)
                .start()

            fragment.binding.animationSection.risingImage.animate()
               .translationY(0f)
               .setDuration(500)
               .start()
        }
    }
}
