package app.constraints

import app.work.Logger

internal object StorageNotLowTag {
    val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
}
