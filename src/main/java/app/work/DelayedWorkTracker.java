/*
 * Holds the scheduler and work manager core passed to the constructor, plus a map from string keys
 * to pending Runnables that starts empty.
 */
package app.work;

import androidx.annotation.NonNull;

import app.worklog.WorkLogger;
import app.workmanager.WorkManagerCore;

import java.util.HashMap;

public final class DelayedWorkTracker {

    /**
     * The log tag comes from WorkLogger.tag, so its format follows that helper.
     */
    public static final String TAG = WorkLogger.tag("DelayedWorkTracker");

    public final GlideComponents mScheduler;
    public final WorkManagerCore mWorkManager;
    public final HashMap<String, Runnable> mPendingWorks;

    public DelayedWorkTracker(@NonNull GlideComponents scheduler, @NonNull WorkManagerCore workManager) {
        mScheduler = scheduler;
        mWorkManager = workManager;
        // A plain HashMap, so any access from several threads needs outside synchronization.
        mPendingWorks = new HashMap<>();
    }
}
