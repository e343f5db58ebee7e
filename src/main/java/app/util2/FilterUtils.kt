package app.util2

import com.tellabex.android.R
import com.tellabex.android.helper.TempDataManager

/**
 * The filter screen's helpers: the icon of a category and the selected tags as the
 * selected_tags parameter.
 */
class FilterUtils private constructor() {

    companion object {
        private val instance = FilterUtils()

        @JvmStatic
        fun getInstance(): FilterUtils = instance
    }

    fun getCategoryIcon(category: String): Int = R.drawable.ic_filter_category

    fun getFilterParams(): String = TempDataManager.listOfSelectedTags.joinToString(",")
}
