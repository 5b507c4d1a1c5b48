package app.compute

import app.coroutine2.SuspendState
import app.geometry.PointerPosition
import kotlinx.coroutines.coroutineScope

/**
 * Press callback: while the handler is enabled and has an event sink, runs the press
 * handling in its own coroutine scope.
 */
class CacheLoadSuspendLambda(
    val cache: PressHandler
) : suspend SuspendState.(PointerPosition) -> Unit {

    override suspend fun invoke(scope: SuspendState, position: PointerPosition) {
        if (cache.enabled) {
            // Read once into a local so the null check and the call below use the same sink.
            val sink = cache.eventSink
            if (sink != null) {
                // If the handler is disabled or has no sink, the press is dropped and no scope is
                // started.
                coroutineScope(DeferredAwaitParams(scope, position, sink, cache.pressState, cache.pressContext))
            }
        }
    }
}
