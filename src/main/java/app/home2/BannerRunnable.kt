package app.home2

import androidx.recyclerview.widget.RecyclerView

/**
 * A posted step of the home page, by kind: 0 moves the carousel to its next page and comes back
 * after the fragment's refresh delay on its handler (onPause removes it); 1 brings the clip cards
 * list to its middle card.
 */
class BannerRunnable(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val pager = fragment.binding.carouselSection.viewPager
                val count = pager.adapter?.itemCount ?: 0
                if (count > 0) {
                    pager.currentItem = (pager.currentItem + 1) % count
                }
                fragment.handler.postDelayed(this, 3000L)
            }
            else -> {
                val list: RecyclerView = fragment.binding.clipCardsSection.rvBanners
                list.scrollToPosition((list.adapter?.itemCount ?: 0) / 2)
            }
        }
    }
}
