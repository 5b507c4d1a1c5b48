package app.compute

import app.interaction.EventSink
import app.interaction.PressEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for [PressTiming.START_DELAY] when [predicate] returns true, then emits a press at
 * [position] through [sink] and stores it as the current press in [pressState].
 */
class PollingSuspendLambda(
    val predicate: () -> Boolean,
    val position: Long,
    val sink: EventSink,
    val pressState: PressState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The press is emitted whether or not the predicate holds; it only decides if the start
        // delay comes first.
        if (predicate()) {
            delay(PressTiming.START_DELAY)
        }
        val press = PressEvent(position)
        sink.emit(press)
        // Set only after emit returns, so currentPress never holds a press that was not sent.
        pressState.currentPress = press
    }
}
