package androidx.recyclerview.widget

import app.browse.callbacks.ProductListCallback
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.TempDataManager

/**
 * Scroll listeners by kind: 1 pages the browse page's product grid; when the last rows come into
 * view and no page is loading, the next page (up to pageStart, the page count) is requested.
 */
class u(val kind: Int, val owner: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val activity = owner as BrowsePageActivity
        if (dy <= 0 || activity.loading || activity.pageNumber >= activity.pageStart) return
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        if (layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 4) return
        activity.loading = true
        activity.pageNumber++
        val sortBy = TempDataManager.sortBy
        activity.pageService.getBrowsePage(
            activity.apiPath, activity.pageNumber, activity.categoryTags, sortBy,
            activity.searchTerm, activity.storeIds, activity.sidPincode
        ).enqueue(
            ProductListCallback(
                activity, activity.apiPath, activity.categoryTags, sortBy, activity.searchTerm,
                activity.storeIds, 1
            )
        )
    }
}
