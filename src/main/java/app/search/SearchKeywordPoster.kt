package app.search

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import app.home2.HomeFragment
import com.facebook.GraphRequest
import com.facebook.internal.AttributionIdentifiers
import com.tellabex.android.fragments.home.models.SearchKeywords
import handler.CompletionHandler
import org.json.JSONObject

/**
 * A posted task, by kind:
 * - 8: shows the home search bar's keyword at [index] (first) in the fragment's search section,
 *   coloured by its hexColor, and posts the next keyword on the same handler every 2 seconds while
 *   the fragment has its view;
 * - 9: asks the Graph API for the deferred app link of the app id (second) with the context
 *   (first) and hands its target URL to the completion handler (third).
 */
class SearchKeywordPoster(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
    private val index: Int
) : Runnable {

    override fun run() {
        when (kind) {
            8 -> showKeyword()
            else -> fetchDeferredAppLink()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showKeyword() {
        val fragment = first as HomeFragment
        val keywords = second as List<SearchKeywords>
        val handler = third as Handler
        if (keywords.isEmpty() || fragment.view == null) {
            return
        }
        val keyword = keywords[index % keywords.size]
        val textView = fragment.binding.searchSection.tvKeyword
        textView.text = keyword.name
        if (!keyword.hexColor.isNullOrEmpty()) {
            textView.setTextColor(Color.parseColor(keyword.hexColor))
        }
        handler.postDelayed(SearchKeywordPoster(fragment, keywords, handler, 8, index + 1), 2000L)
    }

    private fun fetchDeferredAppLink() {
        val context = first as Context
        val applicationId = second as String
        val completionHandler = third as CompletionHandler
        var targetUri: Uri? = null
        try {
            val params = JSONObject()
            params.put("event", "DEFERRED_APP_LINK")
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            if (identifiers?.attributionId != null) {
                params.put("attribution", identifiers.attributionId)
            }
            if (identifiers?.androidAdvertiserId != null) {
                params.put("advertiser_id", identifiers.androidAdvertiserId)
                params.put("advertiser_tracking_enabled", !identifiers.isTrackingLimited)
            }
            params.put("application_package_name", context.packageName)
            val request = GraphRequest.newPostRequest(null, "$applicationId/activities", params, null)
            val json = request.executeAndWait().getJSONObject()
            val url = json?.optString("applink_url")
            if (!url.isNullOrEmpty()) {
                targetUri = Uri.parse(url)
            }
        } catch (e: Exception) {
            Log.d(SearchKeywordPoster::class.java.name, "deferred app link: $e")
        }
        completionHandler.onDeferredAppLinkDataFetched(targetUri)
    }
}
