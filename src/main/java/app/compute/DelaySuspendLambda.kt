/*
 * Emits one fixed event to an event sink when invoked as a coroutine body, ignoring the scope.
 */
package app.compute

import androidx.compose.foundation.interaction.Interaction as Event
import androidx.compose.foundation.interaction.MutableInteractionSource as EventSink
import kotlinx.coroutines.CoroutineScope

class DelaySuspendLambda(val sink: EventSink, val event: Event) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sink.emit(event)
    }
}
