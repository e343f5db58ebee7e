/*
 * Applies a loaded StoreDetailModel to the store screen. When the model has a city-to-stores map,
 * it shows the details layout and binds the activity adapter as the gallery's callBacks. Then,
 * only if sid, sidUrl and storeCity are all set, it takes one of two paths. With isMultiStore true
 * it adds the matching stores to selectedSids and requests them through fetchStores. Otherwise it
 * binds the one store whose sid matches and calls applySidFilter(1). A null model or map does
 * nothing.
 */
package app.browse.productlist

import android.util.Base64
import android.view.View
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.activities.store.singleStore.models.StoreDetailModel
import app.binding.StoreInfoBinding
import java.util.Locale

class StoreDetailHandler(private val activity: StoreActivity) : Function1<Any?, Any> {
    override fun invoke(argument: Any?): Any {
        val model = argument as StoreDetailModel?
        if (model != null) {
            val cityToStoresMap = model.cityToStoresMap
            if (cityToStoresMap != null) {
                model.toString()
                activity.binding.detailsLayout.visibility = View.VISIBLE
                // the callbacks have to be set before the bindings use them
                activity.adapter ?: throw UninitializedPropertyAccessException("callBacks")
                val gallery = activity.binding.includedGallery as StoreInfoBinding
                // A null adapter ends the call here with UninitializedPropertyAccessException,
                // before any binding state changes.
                gallery.callBacks = activity.adapter ?: throw UninitializedPropertyAccessException("callBacks")
                // The dirty bit is set under a lock on the binding object; notifyChange and
                // invalidateAll then make the gallery rebind with the new callBacks.
                synchronized(gallery) {
                    gallery.dirtyFlags = gallery.dirtyFlags or 2L
                }
                gallery.notifyChange()
                gallery.invalidateAll()
                activity.adapter ?: throw UninitializedPropertyAccessException("callBacks")
                if (activity.sid != null && activity.sidUrl != null && activity.storeCity != null) {
                    if (activity.isMultiStore == true) {
                        // The sid is a comma-separated list; "12,34" splits into two ids. Stores
                        // in the current city whose sid is among them and not yet in selectedSids
                        // are appended, and once added reaches the number of ids no more are
                        // taken.
                        val sids = (activity.sid ?: throw UninitializedPropertyAccessException("sid")).split(",")
                        val stores = cityToStoresMap[activity.city]
                        if (stores != null) {
                            var added = 0
                            for (store in stores) {
                                if (added < sids.size && sids.contains<String?>(store.sid)
                                    && !activity.viewModel.selectedSids.contains(store)
                                ) {
                                    activity.viewModel.selectedSids.add(store)
                                    added++
                                }
                            }
                        }
                        val bytes = (activity.sid ?: throw UninitializedPropertyAccessException("sid"))
                            .toByteArray(Charsets.UTF_8)
                        // Flag 0 is Base64 DEFAULT, which wraps lines, so newlines are stripped.
                        // Trailing padding is then dropped: "12" encodes to "MTI=" and becomes
                        // "MTI".
                        val encodedSid = Base64.encodeToString(bytes, 0).replace("\n", "")
                        val trimmedSid = encodedSid.trimEnd('=')
                        val city = activity.city.lowercase(Locale.ROOT)
                        // The request asks for page 1 with the trimmed encoded sid and a cityName
                        // built from the lowercased city, so a city "Delhi" with sid "12" gives
                        // "delhi-reslnk-MTI".
                        activity.viewModel.fetchStores(
                            1,
                            sid = trimmedSid,
                            cityName = "$city-reslnk-$trimmedSid",
                            totalProducts = 2
                        )
                    } else {
                        val stores = cityToStoresMap[activity.city]
                        if (stores != null) {
                            // Every store whose sid equals the activity sid is bound in turn, so
                            // with duplicates the last match stays in selectedStore. With no
                            // match, the gallery, title and selectedStore keep their earlier
                            // values.
                            for (store in stores) {
                                if (activity.sid != null) {
                                    val sid = activity.sid ?: throw UninitializedPropertyAccessException("sid")
                                    if (store.sid == sid) {
                                        activity.binding.includedGallery.setStore(store)
                                        activity.binding.includedDetails.setTitle(store.cityName)
                                        activity.selectedStore = store
                                    }
                                }
                            }
                        }
                        // This runs whether or not a store matched, loading the first page of the
                        // sid-filtered list.
                        activity.applySidFilter(1)
                    }
                }
            }
        }
        return Unit
    }
}
