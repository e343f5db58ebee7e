package app.browse.productlist

import androidx.viewpager2.widget.ViewPager2
import app.home2.HomeFragment
import com.tellabex.android.activities.store.singleStore.StoreActivity

/**
 * Keeps a looping pager going round, by kind: 0 is the store page's stores pager (owner a
 * StoreActivity), 1 is the home carousel (owner a HomeFragment). The pages are the items with a
 * copy of the last before the first and of the first after the last ([count] pages in all);
 * settling on a copy moves to the page it copies.
 */
class PageChangeCallback(private val count: Int, private val kind: Int, private val owner: Any) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state != ViewPager2.SCROLL_STATE_IDLE || count < 3) {
            return
        }
        val pager = if (kind == 0) (owner as StoreActivity).binding.storesPager
            else (owner as HomeFragment).binding.carouselSection.viewPager
        when (pager.currentItem) {
            0 -> pager.setCurrentItem(count - 2, false)
            count - 1 -> pager.setCurrentItem(1, false)
        }
    }
}
