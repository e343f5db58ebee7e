/*
 * Scroll listener for the store screen's product grid that requests the next page as the user
 * nears the end of what is loaded. On every scroll it records the first and last visible grid
 * positions on the activity, then checks whether another page is due. For kind 0 it requests page
 * currentPage + 1 through applySidFilter. For any other kind it marks the activity loading, shows
 * the progress bar and calls selectCity with that page and the activity's city.
 */
package app.browse.productlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tellabex.android.activities.store.singleStore.StoreActivity

class InfiniteScrollListener(
    private val activity: StoreActivity,
    private val manager: GridLayoutManager,
    private val bounds: Rect,
    private val kind: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        scrollView: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        when (kind) {
            0 -> {
                val a = activity
                val m = manager
                val bnd = bounds
                a.startIndex = m.findFirstVisibleItemPosition()
                a.endIndex = m.findLastVisibleItemPosition()
                val v = m.findViewByPosition(a.endIndex - 12)
                // The item 12 positions before the last visible one must lie inside bounds, fewer
                // than 18 positions may be visible, and the last index must be at least 24. For
                // example, start 15 and end 30 pass (30 < 33 and 30 >= 24), but end 20 does not.
                // The isLoading and pageCount checks stop requests while a load is pending or once
                // currentPage is past the count.
                if (v != null && v.getLocalVisibleRect(bnd) && !a.isLoading
                    && a.endIndex < a.startIndex + 18 && a.endIndex >= 24
                    && a.currentPage <= a.pageCount
                ) {
                    a.currentPage += 1
                    a.applySidFilter(a.currentPage)
                }
            }
            else -> {
                val a = activity
                val m = manager
                val bnd = bounds
                a.startIndex = m.findFirstVisibleItemPosition()
                a.endIndex = m.findLastVisibleItemPosition()
                val v = m.findViewByPosition(a.endIndex - 12)
                if (v != null && v.getLocalVisibleRect(bnd) && !a.isLoading
                    && a.endIndex < a.startIndex + 18 && a.endIndex >= 24
                    && a.currentPage <= a.pageCount
                ) {
                    a.currentPage += 1
                    val city = a.city
                    val page = a.currentPage
                    a.isLoading = true
                    a.binding.progressBar.visibility = View.VISIBLE
                    a.viewModel.selectCity(page, city)
                }
            }
        }
    }
}
