/*
 * Builds one prefixed log tag string, once, on first access of the object.
 */
package app.constraints

import app.work.Logger

internal object BatteryNotLowTag {
    val TAG = Logger.tagWithPrefix("BatteryNotLowTracker")
}
