/*
 * Page-change callback for ViewPager2 that works in one of two modes, set by the constructor used.
 * The no-argument form fans every page event out to a list of callbacks and turns a concurrent
 * modification during the loop into an IllegalStateException. The activity form keeps a product
 * detail screen's thumbnail strip in step with its image pager and ignores scroll events.
 */
package app.product.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProductDetailBinding
import app.product2.ThumbnailAdapter
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.models.product.Assets
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * Private, so type and target always pair as the public constructors set them, which keeps the
 * casts in each method valid.
 */
class PageChangeDispatcher private constructor(
    val type: Int,
    val target: Any
) : ViewPager2.OnPageChangeCallback() {

    constructor(activity: ProductDetailActivity) : this(1, activity)

    /**
     * Starts empty; 3 is only the initial capacity.
     */
    constructor() : this(0, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    override fun onPageSelected(position: Int) {
        when (type) {
            // The list's iterator throws ConcurrentModificationException if a callback adds or
            // removes entries mid-loop.
            0 -> try {
                val list = target as List<ViewPager2.OnPageChangeCallback>

                for (callback in list) {

                    callback.onPageSelected(position)

                }
            } catch (e: ConcurrentModificationException) {
                throw java.lang.IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> {
                val activity: ProductDetailActivity = target as ProductDetailActivity

                val binding: ProductDetailBinding = activity.binding

                (binding.mInfoIcon.thumbnailList as RecyclerView).smoothScrollToPosition(position)

                val adapter: ThumbnailAdapter = activity.productThumbnailAdapter
                // Selection follows the pager's current item, not the position argument.
                val currentPosition: Int = (binding.mInfoIcon.imagePager as ViewPager2).currentItem
                val oldPosition: Int = adapter.selectedPosition

                // Example: old 2 and current 3 marks asset 3 selected, clears asset 2 and rebinds
                // both rows; equal positions change nothing.
                if (oldPosition != currentPosition) {

                    adapter.selectedPosition = currentPosition

                    val assetsList: List<Assets> = adapter.assets
                    // Both indices must lie within assets, or indexing throws.
                    assetsList[currentPosition].isSelected = true
                    assetsList[oldPosition].isSelected = false

                    adapter.notifyItemChanged(oldPosition)
                    adapter.notifyItemChanged(currentPosition)
                }

                // Runs on every selection, even when the highlighted thumbnail did not change.
                binding.mInfoIcon.closeButton.visibility = View.GONE
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Type 1 ignores scroll progress.
        when (type) {
            0 -> try {
                val list = target as List<ViewPager2.OnPageChangeCallback>

                for (callback in list) {

                    callback.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )

                }
            } catch (e: ConcurrentModificationException) {
                throw java.lang.IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> {
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            0 -> try {
                val list = target as List<ViewPager2.OnPageChangeCallback>

                for (callback in list) {

                    callback.onPageScrollStateChanged(state)

                }
            } catch (e: ConcurrentModificationException) {
                throw java.lang.IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> {
            }
        }
    }
}
