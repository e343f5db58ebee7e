/*
 * Updates the product detail screen from several callbacks, with the constructor type choosing
 * what invoke does with its untyped value: a video call cart response, a pieces-left count,
 * similar designs or matching designs. The same object also serves as the page's scroll listener,
 * revealing the footer's Buy Now when the page scrolls vertically. It is also a location success
 * listener that asks the view model for prices by coordinates. All work writes straight into the
 * activity's binding and view model, so it expects the activity's views to exist.
 */
package app.product3

import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.adapter.MultiListAdapter
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.similardesigns.models.MatchingDesigns
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns
import com.tellabex.android.activities.webview.VcWebViewActivity
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Each instance handles one kind of value; invoke casts its argument to the type its branch
 * expects, so a value of another kind makes the cast throw.
 */
class ProductDetailUpdater(
    private val activity: ProductDetailActivity,
    private val type: Int,
) : Function1<Any?, Unit>, NestedScrollView.OnScrollChangeListener, OnSuccessListener<Location> {

    /** The page's scroll listener and the receiver of the one location fix the page asks for. */
    constructor(activity: ProductDetailActivity) : this(activity, -1)

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val model = value as AddToVcCartResponse
                // The active call count arrives as a string; any count above zero opens the video
                // call web view, while zero or less shows a toast.
                if (Integer.parseInt(model.activeVideoCallCount) > 0) {
                    val intent = Intent(activity, VcWebViewActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Please Try After Some Time!", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val piecesLeft = value as String?
                if (piecesLeft == null || piecesLeft == "null") {
                    activity.binding.dealOfTheDay.offerInfo.piecesLeftText.visibility = View.GONE
                } else {
                    activity.binding.dealOfTheDay.offerInfo.piecesLeftText.text =
                        activity.getString(R.string.dotd_pieces_left, piecesLeft)
                    activity.binding.dealOfTheDay.offerInfo.piecesLeftText.visibility = View.VISIBLE
                }
            }
            2 -> {
                val model = value as SimilarDesigns?
                val list = model?.similarDesigns?.designItemList
                // A null response, a missing design group or an empty list all hide the section
                // instead of showing an empty row.
                if (list.isNullOrEmpty()) {
                    activity.binding.similarDesigns.container.visibility = View.GONE
                } else {
                    activity.binding.similarDesigns.container.visibility = View.VISIBLE
                    val rv = activity.binding.similarDesigns.recyclerView
                    rv.layoutManager =
                        LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)

                    // Leave out the design currently shown on this page
                    val desiredItems = list.filter { item ->
                        val currentProduct = activity.viewModel.product ?: return@filter true
                        // An item is kept when the page has no product or that product has no
                        // designId; otherwise it is dropped only if its designId matches. For
                        // example, with page design 42, items 42 and 7 leave just 7.
                        val designId = item.designItem.designId
                        val thisDesignId = currentProduct.designId ?: return@filter true
                        designId != thisDesignId
                    }.toMutableList()

                    // The filtered items are copied into an ArrayList for the adapter, which is
                    // built with the value 2 here versus 1 in the matching-designs branch.
                    rv.adapter = MultiListAdapter(2, ArrayList(desiredItems))
                }
            }
            else -> {
                val model = value as MatchingDesigns?
                activity.binding.matchingDesigns.titleText.text =
                    model?.designGroup?.displayTitle.let {
                        // A null or empty display title falls back to the matching_design string
                        // resource.
                        if (it.isNullOrEmpty()) {
                            activity.getString(R.string.matching_design)
                        } else {
                            it
                        }
                    }
                val list = model?.designGroup?.designItemList
                if (list.isNullOrEmpty()) {
                    activity.binding.matchingDesigns.container.visibility = View.GONE
                } else {
                    activity.binding.matchingDesigns.container.visibility = View.VISIBLE
                    val rv = activity.binding.matchingDesigns.recyclerView
                    rv.layoutManager = LinearLayoutManager(rv.context,
                        LinearLayoutManager.HORIZONTAL, false)

                    // Leave out the design currently shown on this page
                    val desiredItems = list.filter { item ->
                        val currentProduct = activity.viewModel.product ?: return@filter true
                        val designId = item.designItem.designId
                        val thisDesignId = currentProduct.designId ?: return@filter true
                        designId != thisDesignId
                    }.toMutableList()

                    rv.adapter = MultiListAdapter(1, ArrayList(desiredItems))
                }
            }
        }
    }

    /**
     * Scrolling the page brings back the footer's Buy Now, which the customise sheet hides while
     * it is open.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val buyNow = activity.binding.mFooterBinding.mBuyNow
        // Only a change in vertical offset counts; a purely horizontal scroll, or a button that is
        // already shown, leaves it untouched.
        if (scrollY != oldScrollY && !buyNow.isShown) {
            buyNow.visibility = View.VISIBLE
        }
    }

    /**
     * The device's location fix: the delivery dates are asked for by latitude and longitude
     * instead of a pincode. A null fix (no location available) leaves the page loading as it is.
     */
    override fun onSuccess(location: Location?) {
        if (location == null) {
            return
        }
        activity.viewModel.fetchDesignPrice(activity.designId, null, location.latitude, location.longitude)
    }
}
