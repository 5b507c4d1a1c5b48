package app.codec

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope

/** Returns a suspend block that runs [op] on the receiving scope with [source]. */
fun SuspendStep(op: suspend CoroutineScope.(MonotonicFrameClock) -> Unit, source: MonotonicFrameClock): suspend CoroutineScope.() -> Unit = {
    op.invoke(this, source)
}
