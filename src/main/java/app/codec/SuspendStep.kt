package app.codec

import app.invoke.TernaryOperation
import app.security.ExecutionScope

/** Returns a suspend block that runs [op] on the receiving scope with [source]. */
fun SuspendStep(op: TernaryOperation, source: StepSource): suspend ExecutionScope.() -> Unit = {
    op.step(this, source)
}
