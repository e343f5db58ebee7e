/*
 * Turns clicks on the browse page into navigation or UI actions, using one listener instance per
 * target, with the constructor's action code choosing the branch. Each branch reads state from its
 * BrowsePageActivity when the click happens, not when the listener is built. The navigation
 * branches start an activity, and most of them also finish the browse page. The filter and sort
 * branches log an analytics event, pass the current tab and tag state along, and stop the content
 * list from scrolling before the new screen appears.
 */
package app.browse.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.Analytics2
import app.binding.BrowsePageBinding
import app.sort.SortFragment
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.filters.FiltersActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.myactivity.RecentNotificationActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import app.pincode.ProfileActivity

// Handles the browse page's click targets; action selects which one was clicked.
class BrowsePageClickListener(private val activity: BrowsePageActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.showAllTab()
            2 -> activity.showDisTab()
            // Action 3 and any action code not listed below both open the pincode sheet.
            3 -> BrowsePageActivity.showPincodeSheet(activity)
            4 -> {
                val intent =
                    Intent(activity, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // Home starts as the only screen and back cannot return here.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            5 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        RecentNotificationActivity::class.java
                    )
                )
                activity.finish()
            }

            // Unlike actions 4, 5, 7 and 8, this branch does not finish the browse page, so
            // pressing back on the profile screen returns to it.
            6 -> activity.startActivity(Intent(activity, ProfileActivity::class.java))
            7 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        GoldMineWebViewActivity::class.java
                    )
                )
                activity.finish()
            }

            8 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        ShoppingBagUserCartActivity::class.java
                    )
                )
                activity.finish()
            }

            9 -> {
                // Filters open only when the shared filter list is non-null and has at least one
                // entry; otherwise the click does nothing.
                if (TempDataManager.getTempDataManager()
                        .getFiltersList() != null && TempDataManager.getTempDataManager()
                        .getFiltersList().size > 0
                ) {
                    val analytics = Analytics2.createProperties(
                        "Page Name",
                        "PLP"
                    )
                    analytics.put("Logged In", SharedPreferenceHandler.getInstance().isLoggedIn)
                    activity.trackEvent("Filter Button Clicked", analytics)
                    val secondIntent = Intent(activity, FiltersActivity::class.java)
                    secondIntent.putExtra("path", activity.apiPath)
                    secondIntent.putExtra("resetTag", activity.categoryTagForFiltersReset)
                    secondIntent.putExtra("storeIds", activity.storeIds)
                    secondIntent.putExtra("current", activity.selectedTab)
                    // Only the tab equal to filterTabs[1] sends the stored sid pincode; every
                    // other tab sends an empty sid.
                    if (activity.selectedTab == activity.filterTabs[1]) {
                        secondIntent.putExtra(
                            "sid",
                            SharedPreferenceHandler.getInstance().getSidPincode()
                        )
                    } else {
                        secondIntent.putExtra("sid", "")
                    }
                    // True only when the selected tags include "men" and not "women": ["men"]
                    // gives true, and ["men", "women"] gives false. The !! throws if
                    // listOfSelectedTags is null.
                    secondIntent.putExtra(
                        "isMens",
                        TempDataManager.listOfSelectedTags!!
                            .contains("men") && !TempDataManager.listOfSelectedTags!!
                            .contains("women")
                    )
                    secondIntent.putExtra("current", activity.selectedTab)
                    (activity.binding.h as BrowsePageBinding).contentLayout.stopScroll()
                    // The filter screen is started through the activity's permissionLauncher, so
                    // its result goes to whatever callback that launcher was registered with.
                    activity.permissionLauncher.launch(secondIntent)
                }
            }

            10 -> {
                when {
                    // Sort opens only when at least one design is loaded; with an empty list the
                    // click is ignored.
                    activity.designItemsList.size > 0 -> {
                        val analytics = Analytics2.createProperties(
                            "Page Name",
                            "PLP"
                        )
                        analytics.put("Logged In", SharedPreferenceHandler.getInstance().isLoggedIn)
                        activity.trackEvent("Sort Filter Clicked", analytics)
                        // Both TempDataManager sort flags are reset to false before the sort
                        // screen opens.
                        TempDataManager.getTempDataManager().setmRestSort(false)
                        TempDataManager.getTempDataManager()
                            .setIsBackKeyPressed(false)
                        val isMens: Boolean =
                            TempDataManager.listOfSelectedTags!!
                                .contains("men") && !TempDataManager.listOfSelectedTags!!
                                .contains("women")
                        val newSortFragment: Fragment = SortFragment()
                        val secondFragmentManager = activity.supportFragmentManager
                        val ft = secondFragmentManager.beginTransaction()
                        // The fragment fades in on enter and fades out on exit; the zeros leave
                        // the pop transitions unanimated.
                        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                        val sort_sub_bundle = Bundle()
                        sort_sub_bundle.putString("sort", "")
                        sort_sub_bundle.putBoolean("isMens", isMens)
                        sort_sub_bundle.putString("current", activity.selectedTab)
                        newSortFragment.setArguments(sort_sub_bundle)
                        // The fragment is added over the current content rather than replacing it,
                        // under the tag "subchild".
                        ft.add(com.webengage.sdk.android.R.id.content, newSortFragment, "subchild")
                        ft.commit()
                        (activity.binding.h as BrowsePageBinding).contentLayout.stopScroll()
                    }

                    else -> {}
                }
            }

            else -> BrowsePageActivity.showPincodeSheet(activity)
        }
    }
}
