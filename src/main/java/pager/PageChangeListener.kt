package pager

import androidx.viewpager.widget.ViewPager
import com.tellabex.android.activities.fullscreenImages.FullscreenImagesActivity

/**
 * Follows the full-screen image pager: the shown asset becomes the selected one, and the thumbnail
 * strip marks it and scrolls to it.
 */
class PageChangeListener(private val activity: FullscreenImagesActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.selectedItemPosition = position
        activity.mProductImageList.forEachIndexed { index, asset -> asset.isSelected = index == position }
        activity.mProductImageRecyclerAdapter.notifyDataSetChanged()
        activity.mProductImageRecyclerView.smoothScrollToPosition(position)
    }
}
