/*
 * Opens one of the first three gift card links when its view is tapped, choosing the item by the
 * index fixed at construction. Each branch records an analytics event with the item's title,
 * builds an ACTION_VIEW intent for BrowsePageActivity with the item's link as its data, marks the
 * launch type as deep linking, and starts the activity from the fragment's host activity. The
 * three branches differ only in the item index they read.
 */
package app.home2

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.AnalyticsTracker
import app.background.LaunchType
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.fragments.home.models.GiftCardSectionData
import com.tellabex.android.helper.TempDataManager

class GiftCardSectionClickListener(private val section: GiftCardSectionData?, private val fragment: HomeFragment,
                                   private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 and 1 pick those items, and any other value falls to the else branch and reads
        // item 2, so an index of 5 still opens the third item.
        when (index) {
            0 -> {
                // The !! makes a null section or a null item list throw here, before any intent is
                // built; a null title is tracked as the text "null".
                AnalyticsTracker.getInstance().track(
                    section?.items!![0]?.title.toString(),
                    "giftCardSection"
                )

                val browsePageActivity = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                browsePageActivity.action = Intent.ACTION_VIEW
                browsePageActivity.data = Uri.parse(section?.items?.get(0)?.link)
                // Runs before startActivity so the launch type is already set when the new
                // activity starts.
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                fragment.requireActivity().startActivity(browsePageActivity)
            }
            1 -> {
                AnalyticsTracker.getInstance().track(
                    section?.items!![1]?.title.toString(),
                    "giftCardSection"
                )
                val browsePageActivity = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                browsePageActivity.action = Intent.ACTION_VIEW
                browsePageActivity.data = Uri.parse(section?.items?.get(1)?.link)
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                fragment.requireActivity().startActivity(browsePageActivity)
            }
            else -> {
                AnalyticsTracker.getInstance().track(
                    section?.items!![2]?.title.toString(),
                    "giftCardSection"
                )
                val browsePageActivity = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                browsePageActivity.action = Intent.ACTION_VIEW
                browsePageActivity.data = Uri.parse(section?.items?.get(2)?.link)
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                fragment.requireActivity().startActivity(browsePageActivity)
            }
        }
    }
}
