/*
 * Suspend lambda over a coroutine scope that does nothing when invoked.
 */
package app.home2

import kotlinx.coroutines.CoroutineScope

class NoOpSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) { /* no-op */ }
}
