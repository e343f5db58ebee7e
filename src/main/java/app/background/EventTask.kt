/*
 * When mode is 0, parses value as JSON into a FirebaseObject and logs an analytics event named
 * key. The event's bundle holds whichever of coupon, discount, value, quantity and id are
 * non-null, plus the tracker's currency. Any exception thrown while parsing or logging is
 * swallowed, so a malformed payload logs nothing.
 */
package app.background

import android.content.SharedPreferences
import android.os.Bundle
import analytics.AnalyticsTracker
import com.tellabex.android.repository.common.FirebaseObject
import com.google.gson.Gson

/**
 * Runs a deferred task chosen by [mode]: 0 logs an analytics event. (Modes 1 and 2 were the
 * Facebook SDK's user-data store and screen-event roles, which no app code reaches.)
 */
class EventTask (private val key: String, private val value: String, private val mode: Int) : Runnable {


    override fun run() {
        // Any mode other than 0 matches no branch, so run does nothing.
        when(mode) {
            0 -> {

                val tracker = AnalyticsTracker.getInstance()
                try {
                    // Malformed JSON throws here and is caught below, so no event is sent.
                    val event = Gson().fromJson(value, FirebaseObject::class.java)
                    if (event != null) {
                        val bundle = Bundle()
                        if (event.coupon != null) {
                            bundle.putString("coupon", event.coupon)
                        }
                        if (event.discount != null) {
                            val d: Double = event.discount!!
                            bundle.putDouble("discount", d)
                        }
                        if (event.value != null) {
                            val d: Double = event.value!!.toDouble()
                            bundle.putDouble("value", d)
                        }
                        if (event.quantity != null) {
                            val d: Int = event.quantity!!.toInt()
                            bundle.putInt("quantity", d)
                        }
                        if (event.id != null) {
                            val d = event.id!!
                            // The id is stored under the bundle key transaction_id rather than id.
                            bundle.putString("transaction_id", d)
                        }
                        // Currency comes from the tracker, not the payload, and is added to every
                        // logged bundle.
                        bundle.putString("currency", tracker.currency)
                        tracker.logger.logEvent(key, bundle)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


}
