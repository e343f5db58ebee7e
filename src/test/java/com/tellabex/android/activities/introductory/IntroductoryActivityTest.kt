/*
 * Checks that IntroductoryActivity's carousel shows the intro texts and that tapping its animation
 * card starts HomeActivity and finishes the intro. The texts helper flattens the carousel's
 * TextViews into a list, so strings can be found without knowing how the pages are laid out.
 */
package com.tellabex.android.activities.introductory

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tellabex.android.R
import com.tellabex.android.activities.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The intro screen shows the shop's promises page by page, and its card leads to the home screen. */
@RunWith(RobolectricTestRunner::class)
class IntroductoryActivityTest {

    /**
     * Depth-first walk. A TextView gives its own text, a ViewGroup gives its children's texts in
     * child order, and any other view gives nothing. Visibility is not checked, so hidden pages
     * count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun introShowsItsPagesAndLeadsHome() {
        val activity = Robolectric.buildActivity(IntroductoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity.carouselView)
        // The failure message is the full list of texts found, so a missing string can be compared
        // against what was there.
        assertTrue(shown.toString(), shown.containsAll(listOf("Certified & Trustworthy", "BIS Hallmark gold and certified diamond jewellery")))

        activity.findViewById<View>(R.id.animation_card).performClick()
        // The started intent is read from the shadow. component!! fails the test if no activity
        // was started.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
