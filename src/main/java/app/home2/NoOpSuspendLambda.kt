package app.home2

import kotlinx.coroutines.CoroutineScope as c0_2

class NoOpSuspendLambda {
    /**
     * Returns at once; scope is never used.
     */
    suspend operator fun invoke(scope: c0_2) { /* no-op */ }
}
