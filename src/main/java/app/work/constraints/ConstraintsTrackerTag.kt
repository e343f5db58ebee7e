/*
 * Holds the prefixed log tag that ConstraintsTracker passes to its debug messages.
 */
package app.work.constraints

import app.work.Logger

object ConstraintsTrackerTag {

    val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
