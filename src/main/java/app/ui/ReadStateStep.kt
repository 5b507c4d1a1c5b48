/*
 * Casts the read target to ReadSource and gives its stateSource a ForwardingCollector that wraps
 * the state target.
 */
package app.ui

import app.input.ReadSource
import app.input.ReadTarget
import app.state.StateTarget
import kotlinx.coroutines.flow.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl

suspend fun ReadStateStep(scope: ReadTarget, state: StateTarget) {
    // Throws ClassCastException unless scope is a ReadSource.
    val source: IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl = (scope as ReadSource).stateSource
    val step: ForwardingCollector = ForwardingCollector(state, 0)
    source.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(step)
}
