/*
 * Chooses the next input source by comparing the holder's current font size with the range bounds,
 * then passes it to transitionState with the scale and current source.
 */
package app.ui

import app.binding.ValueHolder
import app.coroutine4.TimedDelay
import app.input.ChooseSource
import app.input.FrameSource
import app.input.MarkerSource
import app.input.SizeSource
import app.units.FontState

suspend fun ChooseSizeStep(
    valueHolder: ValueHolder,
    range: RangeHolder,
    scale: Float,
    scope: ChooseSource
) {
    // The cast throws ClassCastException unless valueState holds a FontState.
    val current: Float = (valueHolder.valueState.value as FontState).size
    // Pick the source whose size matches the holder's current size, if any.
    val next: ChooseSource? = when {
        // The first match wins, so when bottom equals end or start, SizeSource is chosen.
        FontState.isSame(current, range.bottom) -> SizeSource(TimedDelay.DEFAULT)
        FontState.isSame(current, range.end) -> FrameSource()
        FontState.isSame(current, range.start) -> MarkerSource()
        else -> null
    }
    transitionState(valueHolder, scale, next, scope)
}
