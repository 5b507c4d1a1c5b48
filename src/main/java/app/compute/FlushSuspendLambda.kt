/*
 * Coroutine body flushing the target's channel with a null argument; scope unused.
 */
package app.compute

import kotlinx.coroutines.CoroutineScope

class FlushSuspendLambda(val target: FlushTarget) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        target.channel.flush(null)
    }
}
