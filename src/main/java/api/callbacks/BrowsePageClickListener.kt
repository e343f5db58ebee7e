/*
 * Routes taps on the gold-coin browse page to one behaviour per integer action code fixed at
 * construction. The behaviours are going back, opening a weight or purity filter bottom sheet, or
 * starting another screen. Each instance is bound to a single BrowsePageGoldCoinActivity, whose
 * product list, option lists, click listener and fragment manager it reads and whose dataSource it
 * sets.
 */
package api.callbacks

import android.content.Intent
import android.view.View
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.myactivity.RecentNotificationActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import app.pincode.ProfileActivity

class BrowsePageClickListener(val activity: BrowsePageGoldCoinActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
                return
            }
            1 -> {
                // A filter sheet opens only when the product list is non-empty; with an empty list
                // the tap does nothing. The new sheet is assigned as the activity's dataSource
                // before it is shown.
                if (!activity.goldCoinProductsList.isEmpty()) {
                    val bottomSheet = WeightAndPurityBottomSheet("WEIGHT", activity.weightOptions, activity.goldCoinWeightAndPurityClickListener)
                    activity.dataSource = bottomSheet
                    bottomSheet.show(activity.supportFragmentManager, WeightAndPurityBottomSheet.TAG)
                }
                return
            }
            2 -> {
                if (!activity.goldCoinProductsList.isEmpty()) {
                    val bottomSheet = WeightAndPurityBottomSheet("PURITY", activity.purityOptions, activity.goldCoinWeightAndPurityClickListener)
                    activity.dataSource = bottomSheet
                    bottomSheet.show(activity.supportFragmentManager, WeightAndPurityBottomSheet.TAG)
                }
                return
            }
            3 -> {
                val intent = Intent(activity, HomeActivity::class.java)
                // NEW_TASK together with CLEAR_TASK starts HomeActivity in a fresh task and
                // removes the existing back stack, and finish() also closes this page.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
                return
            }
            4 -> {
                activity.startActivity(Intent(activity, RecentNotificationActivity::class.java))
                activity.finish()
                return
            }
            5 -> {
                // Unlike the other navigation cases, this one does not finish the browse page, so
                // going back from the profile returns to it.
                activity.startActivity(Intent(activity, ProfileActivity::class.java))
                return
            }
            6 -> {
                activity.startActivity(Intent(activity, GoldMineWebViewActivity::class.java))
                activity.finish()
                return
            }
            else -> {
                // Any code outside 0 to 6, including negative values, falls through to the cart
                // screen.
                activity.startActivity(Intent(activity, ShoppingBagUserCartActivity::class.java))
                activity.finish()
                return
            }
        }
    }
}
