/*
 * Handles taps on the round menu images by mapping the listener's index to one of the section's
 * first three items. A branch logs the item's title under "roundMenuImageSection", then opens
 * BrowsePageActivity with an ACTION_VIEW intent whose data is the item's link parsed as a Uri. It
 * sets the shared launch type to deep linking just before starting the activity. Index 0 and 1
 * select those items, and every other index selects item 2.
 */
package app.home2

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.AnalyticsTracker
import app.background.LaunchType
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.fragments.home.models.RoundMenuImageSectionData
import com.tellabex.android.fragments.home.models.RoundMenuImageSectionDataItems
import com.tellabex.android.helper.TempDataManager

class RoundMenuImageClickListener(private val section: RoundMenuImageSectionData, private val fragment: HomeFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Each element is cast to RoundMenuImageSectionDataItems, so an element of another
                // type throws a ClassCastException, and an index past the end of items throws
                // before anything is tracked.
                AnalyticsTracker.getInstance().track(
                    (section.items[0] as RoundMenuImageSectionDataItems).title.toString(),
                    "roundMenuImageSection"
                )
                // Built with the fragment's activity as context, so the fragment must still be
                // attached; requireActivity throws otherwise.
                val browsePageActivity = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                browsePageActivity.action = Intent.ACTION_VIEW
                browsePageActivity.data =
                    Uri.parse((section.items[0] as RoundMenuImageSectionDataItems).link)
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                fragment.requireActivity().startActivity(browsePageActivity)
            }
            1 -> {
                AnalyticsTracker.getInstance().track(
                    (section.items[1] as RoundMenuImageSectionDataItems).title.toString(),
                    "roundMenuImageSection"
                )
                val browsePageActivity = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                browsePageActivity.action = Intent.ACTION_VIEW
                browsePageActivity.data =
                    Uri.parse((section.items[1] as RoundMenuImageSectionDataItems).link)
                // Written to the shared TempDataManager, not to the intent, so the launch type is
                // held in that shared state.
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                fragment.requireActivity().startActivity(browsePageActivity)
            }
            else -> {
                AnalyticsTracker.getInstance().track(
                    (section.items[2] as RoundMenuImageSectionDataItems).title.toString(),
                    "roundMenuImageSection"
                )
                val browsePageActivity = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                browsePageActivity.action = Intent.ACTION_VIEW
                browsePageActivity.data =
                    Uri.parse((section.items[2] as RoundMenuImageSectionDataItems).link)
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                fragment.requireActivity().startActivity(browsePageActivity)
            }
        }
    }
}
