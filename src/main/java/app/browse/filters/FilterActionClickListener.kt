/*
 * Handles the two action buttons of the filters screen: action type 0 just closes the activity,
 * and any other value acts as a reset. A reset first reports the selected filter items to
 * WebEngage, grouped by category. It then asks the activity to apply its initial filter parameters
 * again.
 */
package app.browse.filters

import analytics.Analytics2
import android.view.View
import com.tellabex.android.activities.browsepage.filters.FiltersActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.webengage.sdk.android.WebEngage

class FilterActionClickListener(private val activity: FiltersActivity, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                activity.finish()
            }

            else -> {
                val itemListFragment = activity.filterItemListFragment
                // Analytics are sent only when the item list fragment holds filters, but the
                // reapply below runs either way.
                if(!itemListFragment.filterList.isEmpty()){
                    val filters = itemListFragment.filterList
                    val properties: MutableMap<String, Any> =
                        Analytics2.createPageMap("Page Name", "PLP")
                    properties["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
                    for (filter in filters) {
                        for (item in filter.filterItemList) {
                            if (item.selected) {
                                // Several selections in one category are joined into one value.
                                // For example, selecting Red and then Blue under Color stores
                                // "Red" and then "Red,Blue ".
                                if (properties[filter.category] != null) {
                                    properties[filter.category] = properties[filter.category]!!
                                        .toString() + "," + item.displayName + " "
                                } else {
                                    properties[filter.category] = item.displayName
                                }
                            }
                        }
                    }
                    WebEngage.get().analytics().track(
                        "Reset Filter Clicked",
                        properties
                    )
                }

                activity.applyFilters(activity.initialFilterParams, "Price", true)
            }
        }
    }
}
