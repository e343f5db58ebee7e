/*
 * Run as a posted task, it makes one browse page hint view invisible: mode 1 hides the second hint
 * view, and mode 0 or any other value hides the first.
 */
package app.browse.callbacks

import android.view.View
import app.binding.BrowsePageBinding
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity

// Hides one of the browse page hint views; mode selects which one.
class HideViewRunnable(val activity: BrowsePageActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // INVISIBLE keeps the view's layout space, so the views around it do not shift.
            0 -> (activity.binding.h as BrowsePageBinding).hintView.visibility =
                View.INVISIBLE

            1 -> (activity.binding.h as BrowsePageBinding).secondHintView.visibility =
                View.INVISIBLE

            else -> (activity.binding.h as BrowsePageBinding).hintView.visibility =
                View.INVISIBLE
        }
    }
}
