/*
 * Takes the filter list for a browse page from a Retrofit call and loads it into a
 * FiltersActivity. On HTTP 200 the response becomes the activity's filterList and refreshes its
 * filter and category adapters, keeping the earlier list in previousFilters when replace is false.
 * Any other status hides the progress and logs a callBrowseFilters analytics event built from this
 * callback's and the activity's request values.
 */
package app.browse.filters

import android.view.View
import app.util2.AppHelper
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.activities.browsepage.filters.FiltersActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import analytics.Analytics2

/**
 * searchQuery is a mutable holder whose element is read only when an error is logged, so the event
 * reports the query held at that moment.
 */
class BrowseFiltersCallback(
    val replace: Boolean,
    val activity: FiltersActivity,
    val category: String,
    val selectedTags: String,
    val searchQuery: Ref.ObjectRef<String?>
) : Callback<List<Filter>> {
    override fun onResponse(call: Call<List<Filter>>, response: Response<List<Filter>>) {

        when (response.code()) {

            HttpURLConnection.HTTP_OK -> {

                // replace decides where the category comes from and whether previousFilters is
                // kept. Both branches expect a non-null body, because casting null to a non-null
                // list type throws.
                if(replace) {

                    activity.filterList.clear()
                    activity.filterList.addAll(response.body() as Collection<Filter>)
                    activity.filterAdapter.refresh(response.body() as List<Filter>,replace)
                    // The category comes from the first returned filter, or from the category given
                    // to this callback when the body is empty.
                    activity.categoryAdapter.updateCategory((response.body() as List<Filter>).firstOrNull()?.category ?: category, response.body() as List<Filter>)

                } else {

                    // The current filters become the previous ones before the new ones replace them
                    if (activity.previousFilters.isNullOrEmpty()) activity.previousFilters.addAll(activity.filterList)
                    else {
                        // Either branch leaves previousFilters as a copy of filterList. With
                        // previous [A, B] and current [C] it ends as [C], and then the response
                        // overwrites filterList.
                        activity.previousFilters.clear()
                        activity.previousFilters.addAll(activity.filterList)
                    }
                    activity.filterList.clear()
                    activity.filterList.addAll(response.body() as Collection<Filter>)
                    activity.filterAdapter.refresh(response.body() as List<Filter>,replace)
                    // Here the category always comes from this callback, not from the returned
                    // filters.
                    activity.categoryAdapter.updateCategory(category, response.body() as List<Filter>)
                }
                // This runs after both branches, so the apply button is re-enabled only once a 200
                // has been applied.
                activity.bindings().applyButton.isEnabled=true
                activity.bindings().progressBar.visibility = View.GONE

            }
            else -> {
                // This branch runs for every status other than 200, including other 2xx codes.
                activity.hideProgress()

                val analyticsLogger = BlueStoneApplication.instance.analyticsManager
                val userEmail = SharedPreferenceHandler.getInstance().getUserDetails().getEmail()
                var email: String? = ""
                // The email is sent encoded, or as an empty string when none is stored.
                if (userEmail != null && !userEmail.isEmpty()) {
                    email = AppHelper.getUtils().encodeString(userEmail)
                }
                analyticsLogger.addParam("user_email", email)
                // Retrofit fills body() only for 2xx responses, so a 404 adds no responseString
                // and only statusCode "404" shows the cause.
                if((response.body() != null)){
                    analyticsLogger.addParam("responseString",""+response.body()?.toString())
                }
                analyticsLogger.addParam("apiName","/page/{path}-filters")
                analyticsLogger.addParam("param_apiPath",activity.apiPath)
                analyticsLogger.addParam("param_selectedTags",selectedTags)
                analyticsLogger.addParam("param_categoryName","")
                analyticsLogger.addParam("param_searchquery",searchQuery.element)
                analyticsLogger.addParam("param_storeId",activity.storeId)
                analyticsLogger.addParam("param_sid",activity.sid ?: "NULL")
                analyticsLogger.addParam("methodType","get")
                analyticsLogger.addParam("statusCode",""+response.code())
                Analytics2.logEvent("callBrowseFilters", analyticsLogger)
            }
        }
    }
    /**
     * Network or conversion failures only hide the progress, and no analytics event is sent.
     */
    override fun onFailure(call: Call<List<Filter>>, t: Throwable) {
        activity.hideProgress()
    }
}
