package app.home2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.background.LaunchType
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.fragments.home.models.RoundMenuSection
import com.tellabex.android.helper.TempDataManager
import analytics.AnalyticsTracker

/**
 * index selects the item to open. 0 to 3 open items[0] to items[3], and any other index opens
 * items[4]. section.items must hold that position, or the click throws.
 */
class RoundMenuClickListener(private val section: RoundMenuSection, private val fragment: HomeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This is the same launch type for every index.
        val launchType = LaunchType.DEEPlINKING
        // The branches differ only in which item they read.
        when(index){
            0 -> {
                // Track analytics
                AnalyticsTracker.getInstance().trackButtonPressed(
                    section.items[0].title.toString(),
                    "roundMenuSection"
                )

                // Create intent with URL from first item
                val intent = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                // The component is named explicitly, so the action and URI do not choose the
                // target activity. The link only travels as intent data.
                intent.action = Intent.ACTION_VIEW
                // The link is parsed as is, with no check of scheme or host.
                val browseUrl: Uri = Uri.parse(section.items[0].link)
                intent.data = browseUrl

                // Set temporary data for launch type
                TempDataManager.getTempDataManager().launchType = launchType

                // Start activity immediately
                fragment.requireActivity().startActivity(intent)
            }

            1 -> {
                // Track analytics
                AnalyticsTracker.getInstance().trackButtonPressed(
                    section.items[1].title.toString(),
                    "roundMenuSection"
                )

                // Create intent with URL from second item
                val intent = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                // Same as index 0, using the second item.
                intent.action = Intent.ACTION_VIEW
                val browseUrl: Uri = Uri.parse(section.items[1].link)
                intent.data = browseUrl

                // Set temporary data for launch type
                TempDataManager.getTempDataManager().launchType = launchType

                // Start activity immediately
                fragment.requireActivity().startActivity(intent)
            }

            2 -> {
                // Track analytics
                AnalyticsTracker.getInstance().trackButtonPressed(
                    section.items[2].title.toString(),
                    "roundMenuSection"
                )

                // Create intent with URL from third item
                val intent = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                // Same as index 0, using the third item.
                intent.action = Intent.ACTION_VIEW
                val browseUrl: Uri = Uri.parse(section.items[2].link)
                intent.data = browseUrl

                // Set temporary data for launch type
                TempDataManager.getTempDataManager().launchType = launchType

                // Start activity immediately
                fragment.requireActivity().startActivity(intent)
            }

            3 -> {
                // Track analytics
                AnalyticsTracker.getInstance().trackButtonPressed(
                    section.items[3].title.toString(),
                    "roundMenuSection"
                )

                // Create intent with URL from fourth item
                val intent = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                // Same as index 0, using the fourth item.
                intent.action = Intent.ACTION_VIEW
                val browseUrl: Uri = Uri.parse(section.items[3].link)
                intent.data = browseUrl

                // Set temporary data for launch type
                TempDataManager.getTempDataManager().launchType = launchType

                // Start activity immediately
                fragment.requireActivity().startActivity(intent)
            }

            else -> {
                // Track analytics
                AnalyticsTracker.getInstance().trackButtonPressed(
                    section.items[4].title.toString(),
                    "roundMenuSection"
                )

                // Create intent with URL from fifth item
                val intent = Intent(fragment.requireActivity(), BrowsePageActivity::class.java)
                // The fallback for every index above 3, including unexpected ones.
                intent.action = Intent.ACTION_VIEW
                val browseUrl: Uri = Uri.parse(section.items[4].link)
                intent.data = browseUrl

                // Set temporary data for launch type
                TempDataManager.getTempDataManager().launchType = launchType

                // Start activity immediately
                fragment.requireActivity().startActivity(intent)
            }
        }

    }
}
