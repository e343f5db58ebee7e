package app.home2

import kotlinx.coroutines.CoroutineScope as c0_2

class NoOpSuspendLambda : suspend (c0_2) -> Unit {
    /**
     * Returns at once; scope is never used.
     */
    override suspend operator fun invoke(scope: c0_2) { /* no-op */ }
}
