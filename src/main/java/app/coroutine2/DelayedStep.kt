/*
 * Calls the given press-gesture handler with the supplied PressGestureScope as its receiver and
 * the pointer change's position.
 */
package app.coroutine2

import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun DelayStep(scope: suspend PressGestureScope.(Offset) -> Unit, state: PressGestureScope, delayed: PointerInputChange) {
    val delay = delayed.position
    scope.invoke(state, delay)
}
