/*
 * Collects a DefaultStateSource's state into a DelayStep built from the collector and 1; other
 * StateSource types fail the cast.
 */
package app.ui

import app.coroutine.Scope
import app.model.DefaultStateSource
import app.model.StateSource
import app.target.StateTarget

class FlowCollectLambda(
    private val flow: StateSource,
    private val collector: StateTarget,
) {
    suspend operator fun invoke(scope: Scope) {
        (flow as DefaultStateSource).state.collect(DelayStep(collector, 1))
    }
}
