package app.home2

import me.c0_2

class NoOpSuspendLambda {
    /**
     * Returns at once; scope is never used.
     */
    suspend operator fun invoke(scope: c0_2) { /* no-op */ }
}
