package app.constraints

import app.work.Logger

internal object ConstraintTrackerTag {
    val TAG = Logger.tagWithPrefix("ConstraintTracker")
}
