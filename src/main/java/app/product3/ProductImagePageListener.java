/*
 * Tracks the selected product image and wraps the pager at its ends. When the user drags at the
 * first or last page and lets go without the pager settling on a new page, it jumps to the other
 * end without animation. Each selection also updates the thumbnail adapter's highlight and scrolls
 * the thumbnail gallery when the selection reaches its visible edges.
 */
package app.product3;

import com.tellabex.android.activities.product.ProductDescriptionActivity;
import com.tellabex.android.customview.SquareViewPager;

import androidx.viewpager.widget.ViewPager;
import app.product.ThumbnailAdapter;

/**
 * <p>
 * Wraps the product image pager around at its ends
 * and keeps the thumbnail strip in sync with the selected image.
 * </p>
 */
public final class ProductImagePageListener implements ViewPager.OnPageChangeListener {
	
	public int position;
	public int scrollState;
	public final ProductDescriptionActivity activity;
	public final ViewPager pager;
	
	public ProductImagePageListener(ProductDescriptionActivity activity,
	                         SquareViewPager pager) {
		this.activity = activity;
		this.pager = pager;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// Idle (0) reached straight from dragging rather than settling (2) means the drag moved to
		// no new page, as at an edge.
		if ((state == 0) && (scrollState != 2)) {
			final ViewPager pager = this.pager;
			// count is the last index; with 5 pages it is 4, so 0 jumps to 4 and 4 jumps to 0.
			final int count = pager.getAdapter().getCount() - 1;
			final int position = this.position;
			if (position == 0) {
				pager.setCurrentItem(count, false);
			} else if (position == count) {
				pager.setCurrentItem(0, false);
			}
		}
		// Saved after the check, so the next call compares against this state.
		scrollState = state;
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetInt) {
		//NOP
	}
	
	@Override
	@SuppressWarnings("ConstantConditions")
	public void onPageSelected(int position) {
		this.position = position;
		final ThumbnailAdapter adapter = activity.thumbnailAdapter;
		if (adapter != null) {
			adapter.selectedPosition = position;
			// Rebinds every thumbnail so the old highlight clears and the new one shows.
			adapter.notifyDataSetChanged();
			// The gallery only moves when the selection is at or beyond its first or last visible
			// item, so moves between interior thumbnails don't jump the strip.
			if (position >= activity.thumbnailGallery.getLastVisiblePosition() || position <= activity.thumbnailGallery.getFirstVisiblePosition()) {
				activity.thumbnailGallery.setSelection(position);
			}
		}
	}
}
