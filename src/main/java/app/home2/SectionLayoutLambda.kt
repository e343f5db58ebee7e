/*
 * Suspend lambda that stacks the home screen's editorial sections in a ConstraintLayout in
 * priority order. It sorts the fragment's editorial items, maps each item's key to a section view
 * through the fragment's sectionViews pairs, and for every match makes that view visible and
 * constrains its top to the bottom of the previously placed section, starting from the top anchor.
 * Repeated static banner keys are spread over three numbered banner slots. It changes the
 * fragment's views throughout and ends by hiding the loading view.
 */
package app.home2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import sorting.ItemPriorityComparator

class SectionLayoutLambda(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// run makes the fragment the receiver, so binding, editorialItems and sectionViews below
		// are the fragment's members.
		fragment.run {
			val editorialItems = editorialItems
			// sortedWith returns a new list and leaves editorialItems as it is; the loop indexes
			// this sorted copy, which has the same size.
			val sortedItems = editorialItems.sortedWith(ItemPriorityComparator(6))
			// Each shown section is constrained below the view id held here
			var topSectionId = binding.topAnchor.id

			// The background banner and the top anchor are shown on every call, before any section
			// is chained beneath the anchor.
			binding.bgBannerSection.root.visibility = View.VISIBLE
			binding.topAnchor.visibility = View.VISIBLE

			// Counts the static banner items met so far, so the nth one is routed to its own
			// numbered slot.
			var bannerCount = 0

			// The first item is not laid out here
			for (index in 1 until editorialItems.size) {
				var itemKey = sortedItems[index].key.toString()
				itemKey = when (itemKey) {
					"staticBannerSection" -> {
						// Slots follow sorted order from index 1: keys [a, staticBannerSection, b,
						// staticBannerSection] give staticBannerSection1 at index 1 and
						// staticBannerSection2 at index 3. A fourth static banner becomes an empty
						// key, which only matches a pair whose name is also empty.
						val result = when (bannerCount) {
							0 -> "staticBannerSection1"
							1 -> "staticBannerSection2"
							2 -> "staticBannerSection3"
							else -> ""
						}
						bannerCount++
						result
					}
					else -> itemKey
				}

				// The first pair whose second element equals the key wins, so duplicate names
				// resolve to the earliest entry; with no match the result is -1 rather than null.
				val selectedLayout: Any? = sectionViews.firstOrNull { it.second == itemKey }?.first ?: -1

				// Unmatched keys are skipped without moving topSectionId, so the next shown
				// section attaches to the last one placed.
				if (selectedLayout != -1) {
					val layoutAsString = selectedLayout.toString()

					// Compares by equality against each section view in turn; only the first equal
					// branch runs.
					when (selectedLayout) {
						// Each branch follows one pattern: show the view, read its constraint
						// params, point topToBottom at the current anchor, assign the params back
						// so the view takes the new constraint, then replace topSectionId with
						// that branch's fixed id for the next section. The anchor must be read
						// before it is replaced.
						binding.collectionSectionP -> {
							binding.collectionSectionP.visibility = View.VISIBLE
							val p = binding.collectionSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.collectionSectionP.layoutParams = p
							topSectionId = 2131362089
						}
						binding.editorialSectionP -> {
							binding.editorialSectionP.visibility = View.VISIBLE
							val p = binding.editorialSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.editorialSectionP.layoutParams = p
							topSectionId = 2131362238
						}
						binding.fadedBannerSectionP -> {
							binding.fadedBannerSectionP.visibility = View.VISIBLE
							val p = binding.fadedBannerSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.fadedBannerSectionP.layoutParams = p
							topSectionId = 2131362285
						}
						binding.roundIconSectionP -> {
							binding.roundIconSectionP.visibility = View.VISIBLE
							val p = binding.roundIconSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.roundIconSectionP.layoutParams = p
							topSectionId = 2131363233
						}
						binding.carouselSectionP -> {
							binding.carouselSectionP.visibility = View.VISIBLE
							val p = binding.carouselSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.carouselSectionP.layoutParams = p
							topSectionId = 2131362016
						}
						binding.squareMenuSectionP -> {
							binding.squareMenuSectionP.visibility = View.VISIBLE
							val p = binding.squareMenuSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.squareMenuSectionP.layoutParams = p
							topSectionId = 2131363379
						}
						binding.stripSectionP -> {
							binding.stripSectionP.visibility = View.VISIBLE
							val p = binding.stripSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.stripSectionP.layoutParams = p
							topSectionId = 2131363422
						}
						binding.searchSectionP -> {
							binding.searchSectionP.visibility = View.VISIBLE
							val p = binding.searchSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.searchSectionP.layoutParams = p
							topSectionId = 2131363283
						}
						binding.staticBanner1SectionP -> {
							binding.staticBanner1SectionP.visibility = View.VISIBLE
							val p = binding.staticBanner1SectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.staticBanner1SectionP.layoutParams = p
							topSectionId = 2131363391
						}
						binding.staticBanner2SectionP -> {
							binding.staticBanner2SectionP.visibility = View.VISIBLE
							val p = binding.staticBanner2SectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.staticBanner2SectionP.layoutParams = p
							topSectionId = 2131363393
						}
						binding.staticBanner3SectionP -> {
							binding.staticBanner3SectionP.visibility = View.VISIBLE
							val p = binding.staticBanner3SectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.staticBanner3SectionP.layoutParams = p
							topSectionId = 2131363395
						}
						binding.clipCardSectionP -> {
							binding.clipCardSectionP.visibility = View.VISIBLE
							val p = binding.clipCardSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.clipCardSectionP.layoutParams = p
							topSectionId = 2131362082
						}
						binding.infoCardSectionP -> {
							binding.infoCardSectionP.visibility = View.VISIBLE
							val p = binding.infoCardSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.infoCardSectionP.layoutParams = p
							topSectionId = 2131362674
						}
						binding.roundMenuSectionP -> {
							binding.roundMenuSectionP.visibility = View.VISIBLE
							val p = binding.roundMenuSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.roundMenuSectionP.layoutParams = p
							topSectionId = 2131363237
						}
						binding.roundMenuImageSectionP -> {
							binding.roundMenuImageSectionP.visibility = View.VISIBLE
							val p = binding.roundMenuImageSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.roundMenuImageSectionP.layoutParams = p
							topSectionId = 2131363235
						}
						binding.reelsSectionP -> {
							binding.reelsSectionP.visibility = View.VISIBLE
							val p = binding.reelsSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.reelsSectionP.layoutParams = p
							topSectionId = 2131363195
						}
						binding.trendingSectionP -> {
							binding.trendingSectionP.visibility = View.VISIBLE
							val p = binding.trendingSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.trendingSectionP.layoutParams = p
							topSectionId = 2131363540
						}
						binding.animatedBoxSectionP -> {
							val p = binding.animatedBoxSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.animatedBoxSectionP.layoutParams = p
							topSectionId = 2131361900
						}
						binding.videoSectionP -> {
							binding.videoSectionP.visibility = View.VISIBLE
							val p = binding.videoSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.videoSectionP.layoutParams = p
							topSectionId = 2131363680
						}
						binding.giftCardSectionP -> {
							binding.giftCardSectionP.visibility = View.VISIBLE
							val p = binding.giftCardSectionP.layoutParams as ConstraintLayout.LayoutParams
							p.topToBottom = topSectionId
							binding.giftCardSectionP.layoutParams = p
							topSectionId = 2131362532
						}
						else -> {
							layoutAsString
						}
					}
				}
			}
			// Hidden after the loop finishes, whether or not any section matched.
			binding.loadingView.visibility = View.GONE
		}
	}
}
