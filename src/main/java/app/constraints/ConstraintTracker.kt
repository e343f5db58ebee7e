/*
 * Base for trackers that hold one shared state value and push its changes to a set of
 * ConstraintController listeners. setState stores the new value under a lock and hands a copy of
 * the listener set to the task executor. removeListener stops tracking once the last listener
 * leaves. Subclasses supply start, stop and readState.
 */
package app.constraints

import android.content.Context
import androidx.activity.r_2
import app.ui.IncludedLayouts
import app.work.controllers.ConstraintController
import java.util.concurrent.Executor

internal abstract class ConstraintTracker(context: Context, val taskExecutor: IncludedLayouts) {
    val appContext: Context = context.applicationContext

    /**
     * Guards listeners and state, so setState and removeListener never interleave.
     */
    val lock = Any()

    /**
     * LinkedHashSet keeps insertion order and drops duplicate listeners.
     */
    val listeners: MutableSet<ConstraintController> = LinkedHashSet()

    @JvmField
    var state: Any? = null

    abstract fun startTracking()

    abstract fun stopTracking()

    abstract fun readState(): Any?

    fun removeListener(listener: ConstraintController) {
        synchronized(lock) {
            // Tracking stops only when a listener that was actually present is removed and the set
            // becomes empty. Removing an absent listener does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    fun setState(newState: Any?) {
        synchronized(lock) {
            val oldState = state
            // A null old state never counts as equal. The first value is always published, and so
            // is a repeated null.
            if (oldState != null && oldState == newState) {
                return
            }
            state = newState
            // Snapshot taken under the lock, so the queued task sees a fixed list even if
            // listeners change afterwards.
            val listenersList: List<ConstraintController> = ArrayList(listeners)
            val exec = taskExecutor.executor as Executor
            exec.execute(r_2(10, listenersList, this))
        }
    }
}
