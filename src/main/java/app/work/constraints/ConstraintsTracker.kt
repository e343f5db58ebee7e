package app.work.constraints

import app.constraints.ConstraintTracker
import app.constraints.NetworkStateTracker
import app.trackers.NavigationDrawerBinding
import app.ui.WorkSpec
import app.work.Logger
import app.work.controllers.BatteryNotLowController
import app.work.controllers.ConstraintController
import app.work.controllers.StorageNotLowController
import app.work.controllers.TrackerConstraintController

/**
 * Tracks work specs across all controllers under one lock. The callback may be null, in which case
 * reports are computed but not delivered.
 */
class ConstraintsTracker(trackers: NavigationDrawerBinding, callback: ConstraintsCallback?) {

    private val callback: ConstraintsCallback?

    // The list of ConstraintControllers that this object controls.
    private val controllers: Array<ConstraintController<*>>

    // Guards the controllers and the work specs they track.
    private val lock: Any

    init {

        // One controller for each constraint.
        this.controllers = arrayOf(
            TrackerConstraintController(trackers.workTracker as ConstraintTracker<*>, 0),
            TrackerConstraintController(trackers.networkTracker as NetworkStateTracker),
            TrackerConstraintController(trackers.contentTracker as ConstraintTracker<*>, 4),
            TrackerConstraintController(trackers.constraintTracker as ConstraintTracker<*>, 2),
            TrackerConstraintController(trackers.constraintTracker as ConstraintTracker<*>, 3),
            StorageNotLowController(trackers.constraintTracker as ConstraintTracker<*>),
            BatteryNotLowController(trackers.constraintTracker as ConstraintTracker<*>)
        )

        lock = Any()
        this.callback = callback
    }

    /**
     * Scans through the list of [ConstraintController]s to determine if a given [String]
     * workSpecId is constrained by any of them. A controller constrains the work when its
     * current value is constrained according to [ConstraintController.isConstrained] and it
     * tracks the workSpecId.
     *
     * @param workSpecId The identifier for the [WorkSpec]
     *
     * @return `true` if no controller constrains the [WorkSpec]. `false` otherwise.
     */
    fun isWorkSpecConstrained(workSpecId: String): Boolean {
        // The same lock is taken by reportMetWorkSpecs, which calls this while holding it; JVM
        // monitors are reentrant, so that does not deadlock.
        synchronized(lock) {
            var failedController: ConstraintController<*>? = null
            for (controller in controllers) {
                // A controller with no current value yet cannot constrain anything and is skipped.
                val value = controller.currentValue ?: continue
                // The first controller that is constrained and tracks this id stops the scan, so
                // only that one is logged.
                if (controller.isConstrained(value) &&
                    controller.workSpecIds.contains(workSpecId)
                ) {
                    failedController = controller
                    break
                }
            }
            if (failedController != null) {
                Logger.get().debug(
                    ConstraintsTrackerTag.tag,
                    "Work $workSpecId constrained by ${failedController::class.java.simpleName}"
                )
            }
            // True means no controller constrains the id, so callers treat true as "all
            // constraints met".
            return failedController == null
        }
    }

    /**
     * Takes a List of [WorkSpec]s and will notify the callback of which [WorkSpec]s have
     * had all their constraints met.
     *
     * @param workSpecs the List of [WorkSpec]s that may have new
     * constraints met.
     */
    fun reportMetWorkSpecs(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {

            // keep the workSpecs whose constraints are all met.
            val eligibleWorkSpecs: MutableList<WorkSpec> = mutableListOf()
            for (workSpec in workSpecs) {
                // A true result here means unconstrained, so only those specs are kept.
                if (isWorkSpecConstrained(workSpec.id)) {
                    eligibleWorkSpecs.add(workSpec)
                }
            }
            for (eligibleSpec in eligibleWorkSpecs) {
                Logger.get().debug(ConstraintsTrackerTag.tag, "Constraints met for $eligibleSpec")
            }
            // Runs even when no spec qualified, so a non-null callback can receive an empty list.
            callback?.onAllConstraintsMet(eligibleWorkSpecs)
        }
    }

    /**
     * Sets the work specs that are being tracked by the various constraint trackers
     *
     * @param workSpecs work specs to replace the tracked work specs
     */
    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // First detach every controller, then replace the work specs and attach them again.
            for (controller in controllers) {
                // Detaching first means no controller reports to this tracker while its work specs
                // are half replaced.
                if (controller.owner != null) {
                    controller.owner = null
                    controller.update(null, controller.currentValue)
                }
            }
            for (controller in controllers) {
                controller.replaceWorkSpecs(workSpecs)
            }
            for (controller in controllers) {
                // Identity check; a controller already owned by this tracker is not updated twice.
                if (controller.owner !== this) {
                    controller.owner = this
                    controller.update(this, controller.currentValue)
                }
            }
        }
    }

    /** Cleanup this tracker and its controllers. */
    fun reset() {
        synchronized(lock) {
            for (listController in controllers) {
                // Only controllers that still match some spec drop their listener; one with an
                // empty list keeps whatever it had.
                val matchingWorkSpecs = listController.matchingWorkSpecs
                if (matchingWorkSpecs.isNotEmpty()) {
                    matchingWorkSpecs.clear()

                    // Remove listeners.
                    listController.tracker.removeListener(listController)
                }
            }
        }
    }
}
