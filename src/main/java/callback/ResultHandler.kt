package callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.TempDataManager

/**
 * Activity results by kind: 3 is the browse page's filter screen; an OK answer carries the
 * chosen tags (filterTags), the stores (storeIds) and the tab (current), and the product list is
 * loaded again with them.
 */
class ResultHandler(val kind: Int, val owner: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as BrowsePageActivity
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        activity.categoryTags = data.getStringExtra("filterTags") ?: ""
        activity.storeIds = data.getStringExtra("storeIds") ?: ""
        data.getStringExtra("current")?.let { activity.selectedTab = it }
        activity.fetchDesigns(
            activity.apiPath, activity.categoryTags, TempDataManager.sortBy, activity.searchTerm,
            activity.storeIds
        )
    }
}
