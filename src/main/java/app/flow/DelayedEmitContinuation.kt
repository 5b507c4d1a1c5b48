/*
 * Emits 0f to the source's value holder with rangeOf(150, FadeDefaults.value).
 */
package app.flow

import app.binding.FadeDefaults
import app.range.rangeOf

suspend fun DelayedEmitContinuation(source: ValueHolderSource) {
    source.valueHolder.emit(0f, rangeOf(150, FadeDefaults.value))
}
