package app.ui

import app.binding.ValueHolder
import app.units.FontState

suspend fun ScaleStep(valueHolder: ValueHolder, threshold: Float) {
    val state: FontState = FontState(threshold)
    // Wraps threshold in a FontState and suspends in awaitState.
    valueHolder.awaitState(state)
}
