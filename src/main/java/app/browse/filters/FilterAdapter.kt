package app.browse.filters

import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.activities.browsepage.filters.FiltersActivity
import com.tellabex.android.helper.TempDataManager

/**
 * The filter screen's two lists as the load callback and the click listeners drive them: the
 * category list (refresh) and the items of the selected category (updateCategory). The lists
 * themselves are FilterCategoryFragment and FilterItemListFragment; the first answer adds them.
 */
class FilterAdapter(val host: FiltersActivity) {

    var selectedCategory: String = ""

    fun refresh(filters: List<Filter>, replace: Boolean) {
        host.savedFilters.clear()
        // After a change the filters it was made on are kept: there the changed item's URL is the
        // page with the change (Apply reads it).
        host.savedFilters.addAll(if (replace) filters else host.previousFilters)
        if (!host.listsShown) {
            TempDataManager.getTempDataManager().filtersList = ArrayList(filters)
            host.showLists()
        } else {
            host.categoryFragment.updateFilters(ArrayList(filters), replace)
        }
    }

    fun updateCategory(category: String, filters: List<Filter>) {
        selectedCategory = category
        host.filterItemListFragment.updateFilterItems(category, filters)
    }

    fun notifyDataSetChanged() {
        host.filterItemListFragment.getAdapter().notifyDataSetChanged()
    }
}
