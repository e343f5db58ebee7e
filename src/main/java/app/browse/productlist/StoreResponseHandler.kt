/*
 * Routes API results for the store screen by kind. Kind 0 collects wishlisted product ids into
 * storeItems, and kinds 1 and 2 rebuild the product grid from a browse response. Kinds 3 and 4
 * toast the VC and TAH cart messages, 5 shows a wish_list_added snackbar and any other kind a
 * wish_list_removed one. applyBrowseResponse and showWishlistResult switch on kind again. Kind 1
 * fills storeDesigns and shows either the selected store's info or a stores pager. Kind 2 fills
 * cityDesigns and shows the city header. Each installs an InfiniteScrollListener with kind 0 or 1
 * to match.
 */
package app.browse.productlist

import com.google.android.material.snackbar.Snackbar
import api.callbacks.MultiViewTypeAdapter
import analytics.Analytics2
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.models.wishlist.WishlistData
import com.tellabex.android.repository.product.model.CommonApiResponse
import app.binding.CollectionHeaderBinding
import kotlin.math.ceil
import app.text.IdNameBuilder
import app.browse.productlist.PageChangeCallback
import app.browse.productlist.ProductListAdapter

class StoreResponseHandler(
    private val activity: StoreActivity,
    private val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Each branch casts the argument to the type its kind expects, and a mismatch throws
     * ClassCastException. Kinds 3 and up use non-null casts, so a null argument throws there too.
     */
    override fun invoke(argument: Any?): Any = when (kind) {
        0 -> {
            val data = argument as WishlistData?
            if (data != null && data.status == "200") {
                // Ids are only appended here, never cleared. A status other than "200" or a null
                // wishlist adds nothing.
                data.wishlist?.forEach { activity.storeItems.add(it.product_id) }
            }
            Unit
        }
        1 -> {
            applyBrowseResponse(argument as BrowsePageApiResponse?)
            Unit
        }
        2 -> {
            applyBrowseResponse(argument as BrowsePageApiResponse?)
            Unit
        }
        3 -> {
            activity.showToast((argument as AddToVcCartResponse).message.toString())
            Unit
        }
        4 -> {
            activity.showToast((argument as AddToTahCartResponse).message.toString())
            Unit
        }
        5 -> {
            showWishlistResult(argument as CommonApiResponse)
            Unit
        }
        else -> {
            showWishlistResult(argument as CommonApiResponse)
            Unit
        }
    }

    private fun applyBrowseResponse(response: BrowsePageApiResponse?) {
        when (kind) {
            1 -> {
                activity.binding.includedDetails.headerLayout.visibility = View.GONE
                // Loading state and the progress bar are reset before the null check, so even a
                // null response ends the pending load.
                activity.isLoading = false
                activity.binding.progressBar.visibility = View.GONE
                if (response != null) {
                    val designs = activity.storeDesigns
                    // A choice's first page (it has no previous page) replaces the list, later
                    // pages add to it; the adapter is rebuilt over the whole list on each response.
                    if (response.prev.isEmpty()) designs.clear()
                    designs.addAll(response.designItems)
                    // The single-store view applies only when a store was picked, a sid is set and
                    // at most one sid is selected. With two selectedSids, for example, the
                    // multi-store branch runs even if selectedStore is set.
                    if (activity.selectedStore != null && activity.sid != null
                        && activity.viewModel.selectedSids.size <= 1
                    ) {
                        // a single store: show its details instead of the pager
                        activity.binding.includedGallery.storeInfoLayout.visibility = View.VISIBLE
                        activity.binding.storesPager.visibility = View.GONE
                        activity.binding.includedGallery.setStore(
                            activity.selectedStore ?: throw UninitializedPropertyAccessException("store")
                        )
                        val title = activity.binding.browseTitle
                        val store = activity.selectedStore ?: throw UninitializedPropertyAccessException("store")
                        val storeName = store.storeName
                        title.text = "Browse " + response.totalCount.toString() + " Jewellery Designs in " + storeName
                        activity.binding.browseTitle.visibility = View.VISIBLE
                    } else {
                        val title = activity.binding.browseTitle
                        val stores = activity.viewModel.selectedSids
                        var text = Analytics2.join("Browse ", response.totalCount.toString(), " Jewellery Designs in ")
                        val size = stores.size
                        // Names are joined by position: index 0 stands alone, the last index gets
                        // " and ", and any other index gets ", ". With three stores the separators
                        // are none, ", " and " and ". A null storeName is skipped but still uses
                        // up its index.
                        for (i in 0 until size) {
                            val storeName = stores[i].storeName
                            if (storeName != null) {
                                // keep only the part of the store name before the first comma
                                val shortName = storeName.substringBefore(",")
                                val part = if (i == 0) {
                                    shortName
                                } else if (i == stores.size - 1) {
                                    IdNameBuilder.build(" and ", shortName)
                                } else {
                                    IdNameBuilder.build(", ", shortName)
                                }
                                text += part
                            }
                        }
                        title.text = text
                        activity.binding.browseTitle.visibility = View.VISIBLE
                        activity.binding.includedGallery.storeInfoLayout.visibility = View.GONE
                        activity.binding.storesPager.visibility = View.VISIBLE
                        // With no selected sids, the pager is hidden again and only the title
                        // stays.
                        if (activity.viewModel.selectedSids.size > 0) {
                            val pager = activity.binding.storesPager
                            val callBacks = activity.adapter ?: throw UninitializedPropertyAccessException("callBacks")
                            pager.adapter = MultiViewTypeAdapter(callBacks, activity.viewModel.selectedSids)
                            // The pager opens on item 1, and the callback gets selectedSids.size +
                            // 2 as its count, so 3 stores give 5.
                            activity.binding.storesPager.currentItem = 1
                            val pageCount = activity.viewModel.selectedSids.size + 2
                            val pageCallback = PageChangeCallback(pageCount, 0, activity)
                            // register the page change callback on the pager
                            activity.binding.storesPager.registerOnPageChangeCallback(pageCallback)
                        } else {
                            activity.binding.storesPager.visibility = View.GONE
                        }
                    }
                    activity.binding.includedDetails.setCount(response.totalCount.toString())
                    // pageCount is the number of 24-item pages, rounded up: 50 designs give
                    // ceil(2.08) = 3, 48 give 2 and 0 give 0. InfiniteScrollListener compares
                    // currentPage against this value.
                    activity.pageCount = ceil(response.totalCount.toDouble() / 24.0).toInt()
                    response.toString()
                    // A new adapter and a 2-column GridLayoutManager are built on every response
                    // over the whole accumulated list.
                    activity.binding.productsList.adapter = ProductListAdapter(designs, activity.storeItems, activity)
                    val manager = GridLayoutManager(activity, 2)
                    activity.binding.productsList.layoutManager = manager
                    val rect = Rect()
                    // The scroll view's hit rect, captured now, is the bounds the listener tests
                    // visibility against. setOnScrollChangeListener replaces any listener set by
                    // an earlier response.
                    activity.binding.scrollView.getHitRect(rect)
                    activity.binding.scrollView.setOnScrollChangeListener(InfiniteScrollListener(activity, manager, rect, 0))
                }
            }
            else -> {
                // The city branch hides the store info and pager and shows the header before the
                // null check, so these views change even for a null response.
                activity.binding.includedGallery.storeInfoLayout.visibility = View.GONE
                activity.binding.includedDetails.headerLayout.visibility = View.VISIBLE
                activity.binding.storesPager.visibility = View.GONE
                activity.isLoading = false
                activity.binding.progressBar.visibility = View.GONE
                if (response != null) {
                    // bind the selected city and mark the header binding dirty
                    val details = activity.binding.includedDetails as CollectionHeaderBinding
                    details.city = activity.viewModel.selectedCity
                    synchronized(details) {
                        details.dirtyFlags = details.dirtyFlags or 2L
                    }
                    details.notifyChange()
                    details.invalidateAll()
                    activity.binding.includedDetails.setCount(response.totalCount.toString())
                    val title = activity.binding.browseTitle
                    val cityName = activity.viewModel.selectedCity
                    title.text = "Browse " + response.totalCount.toString() + " Jewellery Designs in " + cityName
                    activity.binding.browseTitle.visibility = View.VISIBLE
                    val designs = activity.cityDesigns
                    // The same first-page rule as the store branch applies: an empty prev clears
                    // cityDesigns before the new items are appended.
                    if (response.prev.isEmpty()) designs.clear()
                    designs.addAll(response.designItems)
                    response.toString()
                    activity.binding.productsList.adapter = ProductListAdapter(designs, activity.storeItems, activity)
                    val manager = GridLayoutManager(activity, 2)
                    activity.binding.productsList.layoutManager = manager
                    val rect = Rect()
                    activity.binding.scrollView.getHitRect(rect)
                    // Kind 1 makes the listener page through selectCity for this city list.
                    activity.binding.scrollView.setOnScrollChangeListener(InfiniteScrollListener(activity, manager, rect, 1))
                }
            }
        }
    }

    private fun showWishlistResult(response: CommonApiResponse) {
        when (kind) {
            5 -> {
                // Only status "200" shows anything, and other statuses are silent. Duration -1 is
                // Snackbar.LENGTH_SHORT.
                if (response.status == "200") {
                    val snackbar = Snackbar.make(
                        activity.binding.rootLayout,
                        activity.getString(R.string.wish_list_added),
                        -1
                    )
                    snackbar.view.setBackgroundColor(Color.parseColor("#f4743f"))
                    snackbar.show()
                }
            }
            else -> {
                if (response.status == "200") {
                    val snackbar = Snackbar.make(
                        activity.binding.rootLayout,
                        activity.getString(R.string.wish_list_removed),
                        -1
                    )
                    snackbar.view.setBackgroundColor(Color.parseColor("#f4743f"))
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Short-toast helper for the cart messages of kinds 3 and 4.
     */
    private fun StoreActivity.showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
