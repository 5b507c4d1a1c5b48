/*
 * Emits 0f in scope through the owner's holder, which must be a ValueHolder.
 */
package app.flow

import app.binding.FadeScope
import app.binding.ValueHolder

suspend fun ZeroValueCollector(owner: ValueHolderOwner, scope: FadeScope) {
    (owner.valueHolder as ValueHolder).emit(0f, scope)
}
