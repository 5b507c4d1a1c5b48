/*
 * Emits value in scope through the owner's holder, which must be a ValueHolder or the cast throws.
 */
package app.flow

import app.binding.FadeScope
import app.binding.ValueHolder

suspend fun FloatEmitContinuation(owner: ValueHolderOwner, value: Float, scope: FadeScope) {
    (owner.valueHolder as ValueHolder).emit(value, scope)
}
