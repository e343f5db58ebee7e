/*
 * Builds one prefixed log tag string, once, on first access of the object.
 */
package app.constraints

import app.work.Logger

internal object BroadcastReceiverConstraintTag {
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
