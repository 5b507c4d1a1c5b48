package app.coroutine2

import app.coroutine4.TimedDelay
import app.invoke.TernaryOperation
import app.timing.ScaleSource

/**
 * Suspends in scope.perform for a TimedDelay of delayed.end milliseconds.
 */
suspend fun DelayStep(scope: TernaryOperation, state: SuspendState, delayed: ScaleSource) {
    val millis: Long = delayed.end
    val delay = TimedDelay(millis)
    scope.perform(state, delay)
}
