/*
 * Handles clicks on home screen sections, with the action chosen by the index given at
 * construction. Indices 0 and 5 move the carousel pager one page back, while 1 and any other
 * unlisted index move it one page forward. Index 2 opens the news list in CommonWebViewActivity, 3
 * opens GoldMineWebViewActivity and 4 opens NewSearchActivity. The fragment's binding must contain
 * carouselSection.viewPager for the paging cases.
 */
package app.home2

import android.content.Intent
import android.view.View
import com.tellabex.android.activities.search.NewSearchActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.constants.URLConstants
import analytics.AnalyticsTracker

class SectionClickListener(
    private val fragment: HomeFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0 -> {
                val currentItem =
                    fragment.binding.carouselSection.viewPager.currentItem
                // Asks for the page before the current one, e.g. from 3 to 2; on the first page
                // the target is -1, which is left to the pager.
                fragment.binding.carouselSection.viewPager.setCurrentItem(currentItem - 1)
            }

            1 -> {
                val currentItem =
                    fragment.binding.carouselSection.viewPager.currentItem
                // Asks for the page after the current one, e.g. from 3 to 4.
                fragment.binding.carouselSection.viewPager.setCurrentItem(currentItem + 1)
            }

            2 -> {
                val intent = Intent(fragment.context, CommonWebViewActivity::class.java)
                // The extra carries the view-all news URL that the web view is started to show.
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.URL_VIEW_ALL_NEWS)
                fragment.startActivity(intent)
            }

            3 -> {
                // Only the section name is tracked; the title is empty.
                AnalyticsTracker.getInstance().trackButtonPressed("", "stripSection")
                fragment.startActivity(Intent(fragment.activity, GoldMineWebViewActivity::class.java))
            }

            4 -> {
                AnalyticsTracker.getInstance().trackButtonPressed("", "searchSection")
                // requireActivity throws if the fragment is not attached to an activity.
                val intent = Intent(fragment.requireActivity(), NewSearchActivity::class.java)
                // NewSearchActivity gets the callApi extra set to true.
                intent.putExtra("callApi", true)
                fragment.startActivity(intent)
            }

            5 -> {
                val currentItem =
                    fragment.binding.carouselSection.viewPager.currentItem
                fragment.binding.carouselSection.viewPager.setCurrentItem(currentItem - 1)
            }

            else -> {
                val currentItem =
                    fragment.binding.carouselSection.viewPager.currentItem
                fragment.binding.carouselSection.viewPager.setCurrentItem(currentItem + 1)
            }
        }
    }
}
