package app.analytics.events

import app.fensatix.FensaTix
import app.request.AppContextHolder
import app.session.AppEvent
import app.settings.AppSettingsManager
import app.settings.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the deprecated events and parameters from the app settings and drops deprecated events.
 */
object DeprecatedEventManager {
    val deprecatedParams: ArrayList<DeprecatedEventConfig> = ArrayList()
    val deprecatedEvents = HashSet<String?>()
    var enabled: Boolean = false

    @Synchronized
    fun loadDeprecatedConfig() {
        // Once FensaTix has flagged this object, loading is skipped entirely.
        if (FensaTix.isObjectCrashing(this)) {
            return
        }

        try {
            val settings = AppSettingsManager.getAppSettingsWithoutQuery(
                AppContextHolder.getKey(),
                false
            )


            // Missing settings, missing config JSON or an empty string leaves both collections
            // unchanged.
            val data: String = settings?.configJson ?: return
            if (data.length > 0) {
                val json: JSONObject = JSONObject(data)
                // Both collections are reset, so only names from this load are kept.
                deprecatedParams.clear()
                deprecatedEvents.clear()
                val iterator: MutableIterator<*> = json.keys()
                while (iterator.hasNext()) {
                    val objectkey: String = iterator.next() as String
                    // A value that is not a JSON object throws, and the remaining keys are
                    // skipped; entries already added are kept.
                    val eventObject: JSONObject? = json.getJSONObject(objectkey)
                    if (eventObject != null) {
                        // An event flagged as deprecated is dropped as a whole, so its
                        // deprecated_param list is not read.
                        if (eventObject.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(objectkey)
                        } else {
                            val paramsArr: JSONArray? = eventObject.optJSONArray("deprecated_param")
                            val paramsList: ArrayList<String> = ArrayList()
                            val configEvent: DeprecatedEventConfig = DeprecatedEventConfig(objectkey, paramsList)
                            if (paramsArr != null) {
                                configEvent.params = (JsonUtils.toArrayList(paramsArr))
                            }
                            deprecatedParams.add(configEvent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore any exception
        } catch (e: Throwable) {
            // Only non-Exception throwables reach FensaTix; ordinary exceptions are ignored
            // above.
            FensaTix.handleThrowable(this, e)
        }
    }


    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent?>?) {
        if (FensaTix.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }
            // A null list or null element throws and is reported to FensaTix; events removed
            // before that point stay removed.
            val it: MutableIterator<AppEvent?> = events!!.iterator()

            while (it.hasNext()) {
                val event: AppEvent? = it.next()
                if (deprecatedEvents.contains(event!!.eventName)) {
                    // Removing through the iterator avoids a ConcurrentModificationException; the
                    // list must support removal.
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            FensaTix.handleThrowable(DeprecatedEventManager::class.java, e)
        }
    }
}
