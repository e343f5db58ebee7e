/*
 * Makes a ConstraintTracker driven by system broadcasts. startTracking registers a receiver with
 * the application context, using the filter a subclass supplies. stopTracking unregisters that
 * same receiver. Subclasses provide the filter and decide what each delivered intent means.
 */
package app.constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.receivers.DispatchingBroadcastReceiver
import app.ui.IncludedLayouts
import app.work.Logger

internal abstract class BroadcastReceiverConstraintTracker(
    context: Context,
    taskExecutor: IncludedLayouts
) : ConstraintTracker(context, taskExecutor) {
    /**
     * The one instance passed to both registerReceiver and unregisterReceiver, so it must stay the
     * same object for the tracker's life.
     */
    val receiver = DispatchingBroadcastReceiver(1, this)

    override fun startTracking() {
        Logger.get().debug(
            BroadcastReceiverConstraintTag.TAG,
            javaClass.simpleName + ": registering receiver"
        )
        val intentFilter: IntentFilter = getIntentFilter()
        appContext.registerReceiver(receiver, intentFilter)
    }

    override fun stopTracking() {
        Logger.get().debug(
            BroadcastReceiverConstraintTag.TAG,
            javaClass.simpleName + ": unregistering receiver"
        )
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow a matching startTracking call.
        appContext.unregisterReceiver(receiver)
    }

    /**
     * Read on every startTracking call, so it may build a fresh filter each time.
     */
    abstract fun getIntentFilter(): IntentFilter
    abstract fun handleIntent(intent: Intent)
}
