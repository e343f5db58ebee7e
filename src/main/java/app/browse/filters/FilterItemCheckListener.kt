/*
 * Reacts to a checkbox toggle in an item row by updating the shared selected-tag list in
 * TempDataManager and recording the category and item as the last ones touched. It then asks
 * FiltersActivity to apply the parameters returned by FilterUtils. Checking adds the item's name
 * and unchecking removes it, and otherwise both branches do the same.
 */
package app.browse.filters

import android.util.Log
import android.widget.CompoundButton
import com.tellabex.android.activities.browsepage.browse_page.models.FilterItem
import com.tellabex.android.activities.browsepage.filters.FiltersActivity
import com.tellabex.android.helper.TempDataManager
import app.util2.FilterUtils

class FilterItemCheckListener(private val adapter: FilterCategoryAdapter, private val filterItem: FilterItem) : CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Log.e("FilterItemListAdapter", "onBindViewHolder: $isChecked")
        if(isChecked){
            //add into TAGS
            val activity = (adapter.listener as FilterItemClickListener) as FiltersActivity
            // The category is taken from the adapter's selection rather than from the item, so it
            // is the category whose items the list currently shows.
            val categoryName = adapter.selectedCategory
            val categoryItemName = filterItem.name
            TempDataManager.listOfSelectedTags.add(categoryItemName)
            TempDataManager.lastSelectedFilterCategoryName = categoryName
            TempDataManager.lastSelectedFilterItemName = categoryItemName
            activity.applyFilters(FilterUtils.getInstance().getFilterParams(), categoryName, false)
        }
        else{
            //remove from TAGS
            val activity = (adapter.listener as FilterItemClickListener) as FiltersActivity
            val categoryName = adapter.selectedCategory
            val categoryItemName = filterItem.name
            TempDataManager.listOfSelectedTags.remove(categoryItemName)
            TempDataManager.lastSelectedFilterCategoryName = categoryName
            TempDataManager.lastSelectedFilterItemName = categoryItemName
            activity.applyFilters(FilterUtils.getInstance().getFilterParams(), categoryName, false)
        }
    }
}
