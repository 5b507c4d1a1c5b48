/*
 * Maps the holder's current Measure amount to an Outcome by matching it against the source's three
 * points, then hands it, the threshold and fallback to ChooserDispatch.
 */
package app.ui

import app.binding.FadeHost
import app.coroutine.Scope
import app.defaults.ValueDefaults
import app.model.Fail
import app.model.Hide
import app.model.Outcome
import app.model.Pass
import app.units.Measure

class ChooserLambda(
    private val holder: FadeHost,
    private val source: Source,
    private val threshold: Float,
    private val fallback: Outcome,
) {
    suspend operator fun invoke(scope: Scope) {
        val value = (holder.value.value as Measure).amount
        // First match wins; no match leaves the candidate null.
        val candidate: Outcome? = when {
            Measure.matches(value, source.lowerBound) -> Pass(ValueDefaults.Value)
            Measure.matches(value, source.upperBound) -> Fail()
            Measure.matches(value, source.middle) -> Hide()
            else -> null
        }
        ChooserDispatch.dispatch(holder, threshold, candidate, fallback)
    }
}
