/*
 * Handles Retrofit replies for the browse page's product list, writing results straight into
 * BrowsePageActivity's fields and view bindings. With kind 0 it replaces the design list, builds a
 * new ProductListAdapter, records the page count and filters, then enqueues the user-context
 * request through UserContextWishlistCallback. With any other kind it appends a further page to
 * the same list and notifies the existing adapter. Non-200 codes are first reported to the
 * analytics logger with the request parameters. The append path relies on activity.adapter and
 * designItemsList already being set, as the first-page branch does, and uses activity.pageNumber
 * and loading as a shared paging guard.
 */
package app.browse.callbacks

import android.util.Log
import android.view.View
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import analytics.AnalyticsLogger
import app.browse.adapter.ProductListAdapter
import kotlin.math.ceil

// kind 0 handles the first page of products, any other value a further page.
class ProductListCallback<T>(
    val activity: BrowsePageActivity,
    val path: String?,
    val tags: String?,
    val sortBy: String?,
    val searchQuery: String?,
    val storeId: String?,
    val kind: Int,
) : Callback<T> {
    override fun onResponse(
        call: Call<T>,
        response: Response<T>,
    ) {
        when (kind) {
            0 -> {
                try {
                    // The analytics report and the status dispatch below are separate checks, so a
                    // non-200 reply is logged and then also falls through to the empty-state
                    // branch.
                    if (response.code() != 200) {
                        val analyticsLogger: AnalyticsLogger = BlueStoneApplication.instance.analyticsManager
                        analyticsLogger.put("user_email", BrowsePageActivity.encodeValue(activity, SharedPreferenceHandler.getInstance().userDetails.email))
                        // Retrofit leaves body() null for non-2xx codes, so responseString is only
                        // recorded for 2xx codes other than 200.
                        if (response.body() != null) analyticsLogger.put(
                            "responseString", response.body().toString()
                        )
                        analyticsLogger.put("apiName", "/page/{path}")
                        analyticsLogger.put("param_path", path)
                        analyticsLogger.put("param_pageNumber", activity.pageNumber.toString())
                        analyticsLogger.put("param_tags", tags)
                        analyticsLogger.put("param_sortBy", sortBy)
                        analyticsLogger.put("param_searchQuery", searchQuery)
                        analyticsLogger.put("param_storeId", storeId)
                        analyticsLogger.put("param_sid", activity.sidPincode ?: "NULL")
                        analyticsLogger.put("methodType", "get")
                        analyticsLogger.put("statusCode", response.code().toString())
                        // The Throwable carries no real stack of interest; its message names the
                        // call so the logged parameters can be grouped.
                        analyticsLogger.logError(Throwable("getProductsList"))
                    }
                    if (response.code() == 200) {
                        // A null body fails this test as well, since null is not equal to 0, and
                        // lands in the empty-state branch.
                        if ((response.body() as BrowsePageApiResponse?)?.status == 0) {
                            // loading is cleared before the empty check so that an empty result
                            // also releases the paging guard.
                            activity.loading = false
                            // An empty result returns early, so the title, adapter, filters and
                            // user-context request are all skipped.
                            if ((response.body() as BrowsePageApiResponse).totalCount == 0) {
                                activity.binding.progressBar.visibility = View.GONE
                                activity.binding.emptyState.root.visibility = View.VISIBLE
                                activity.binding.browsePage.recyclerView.visibility = View.GONE
                                return
                            } else {
                                activity.binding.browsePage.recyclerView.visibility = View.VISIBLE
                                activity.binding.progressBar.visibility = View.GONE
                                activity.binding.emptyState.root.visibility = View.GONE
                            }
                            activity.categoryTagForFiltersReset = (response.body() as BrowsePageApiResponse).categoryTagForFiltersReset
                            // 24 products per page
                            activity.pageStart = ceil(((response.body() as BrowsePageApiResponse).totalCount) / 24.0).toInt()
                            // A search with an empty query produces this header and is shown as
                            // "Jewellery"; a null header throws here and ends in the catch below.
                            if (((response.body() as BrowsePageApiResponse?)?.header!! == "SEARCH RESULTS FOR \"\"")) {
                                activity.setActionBarTitle("Jewellery")
                            } else {
                                activity.setActionBarTitle(((response.body() as BrowsePageApiResponse?)?.header)?.trim()!!)
                            }
                            // The cast requires the parsed list to be an ArrayList, and it must
                            // stay mutable because the load-more branch appends to this same
                            // instance.
                            activity.designItemsList = (response.body() as BrowsePageApiResponse?)?.designItems as ArrayList<DesignItem>
                            TempDataManager.getTempDataManager().setFiltersList((response.body() as BrowsePageApiResponse).filters)
                            if (activity.designItemsList.isNotEmpty()) {
                                activity.binding.emptyState.root.visibility = View.GONE
                            }
                            // The adapter is handed the same list object, which is why a later
                            // addAll followed by notifyDataSetChanged is enough to show appended
                            // products.
                            activity.adapter = ProductListAdapter(
                                activity.designItemsList, activity.pendingItems, activity, activity.supportActionBar?.title.toString()
                            )
                            activity.binding.browsePage.recyclerView.adapter = activity.adapter
                            activity.trackBrowsePageViewed(response)
                            // The user-context request is only made after a non-empty first page
                            // has been bound.
                            activity.blueStoneService.getUserContext().enqueue(
                                UserContextWishlistCallback(
                                    activity, 0
                                )
                            )
                        } else {
                            activity.binding.progressBar.visibility = View.GONE
                            activity.binding.emptyState.root.visibility = View.VISIBLE
                        }
                    } else {
                        activity.binding.progressBar.visibility = View.GONE
                        activity.binding.emptyState.root.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    // Any exception, such as a failed cast or null header, is only logged, so
                    // views set earlier in the block stay as they were.
                    Log.e("BrowsePageActivity", "initData onResponse: $e")
                }
            }

            else -> {
                try {
                    if (response.code() != 200) {
                        val analyticsLogger: AnalyticsLogger = BlueStoneApplication.instance.analyticsManager
                        analyticsLogger.put("user_email", BrowsePageActivity.encodeValue(activity, SharedPreferenceHandler.getInstance().userDetails.email))
                        if (response.body() != null) analyticsLogger.put(
                            "responseString", response.body().toString()
                        )
                        analyticsLogger.put("apiName", "/page/{path}")
                        analyticsLogger.put("param_path", path)
                        analyticsLogger.put("param_pageNumber", activity.pageNumber.toString())
                        analyticsLogger.put("param_tags", tags)
                        analyticsLogger.put("param_sortBy", sortBy)
                        analyticsLogger.put("param_searchQuery", searchQuery)
                        analyticsLogger.put("param_storeId", storeId)
                        analyticsLogger.put("param_sid", activity.sidPincode ?: "NULL")
                        analyticsLogger.put("methodType", "get")
                        analyticsLogger.put("statusCode", response.code().toString())
                        analyticsLogger.logError(Throwable("getProductsList"))
                    }
                    if (response.code() == 200) {
                        if ((response.body() as BrowsePageApiResponse?)?.status == 0) {
                            // The title is reset from each later page's header too, with the same
                            // empty-search substitution.
                            if (((response.body() as BrowsePageApiResponse?)?.header!! == "SEARCH RESULTS FOR \"\"")) {
                                activity.setActionBarTitle("Jewellery")
                            } else {
                                activity.setActionBarTitle(((response.body() as BrowsePageApiResponse?)?.header)?.trim()!!)
                            }
                            (activity.designItemsList).addAll((response.body() as BrowsePageApiResponse?)?.designItems!!)
                            // The load-more spinner is hidden only when the list has items; an
                            // empty list leaves it visible.
                            if ((activity.designItemsList).isNotEmpty()) {
                                activity.binding.browsePage.loadMoreProgress.visibility =
                                    View.GONE
                            }
                            // A full rebind is used because the adapter reads the shared list
                            // directly.
                            activity.adapter.notifyDataSetChanged()
                            // In this branch, loading is cleared after the append, and also
                            // below when the response carries no usable page; pageNumber then
                            // steps back so the next scroll asks for the same page again.
                            activity.loading = false
                        } else {
                            activity.binding.browsePage.loadMoreProgress.visibility = View.GONE
                            activity.pageNumber--
                            activity.loading = false
                        }
                    } else {
                        activity.binding.browsePage.loadMoreProgress.visibility = View.GONE
                        activity.pageNumber--
                        activity.loading = false
                    }
                } catch (e: Exception) {
                    // An exception here leaves loading and pageNumber unchanged.
                    Log.e("BrowsePageActivity", "loadMoreData onResponse: $e")
                }
            }
        }
    }

    override fun onFailure(
        call: Call<T>,
        t: Throwable,
    ) {
        // Both kinds hide the main spinner; the first page shows the empty state, a later page
        // hides the load-more spinner, steps pageNumber back and clears loading.
        when (kind) {
            0 -> {
                Log.e("BrowsePageActivity", "initData onFailure: " + t.message)
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.emptyState.root.visibility = View.VISIBLE
            }

            else -> {
                Log.e("BrowsePageActivity", "loadMoreData onFailure: " + t.message)
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.browsePage.loadMoreProgress.visibility = View.GONE
                activity.pageNumber--
                activity.loading = false
            }
        }
    }
}
