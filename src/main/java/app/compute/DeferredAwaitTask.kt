package app.compute

import app.request.PendingResult
import app.state.EventSink
import app.state.Failed
import app.state.PendingItem
import app.state.Succeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.invoke.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl

/**
 * Waits for [result] while a [DelayedTask] runs in [scope], then reports the outcome to [events].
 */
class DeferredAwaitTask(
    private val result: PendingResult,
    private val delayMillis: Long,
    private val events: EventSink,
    private val tracker: PendingTracker,
    private val block: IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl,
) {
    suspend fun run(scope: CoroutineScope) {
        val timer = scope.launch { DelayedTask(block, delayMillis, events, tracker).run() }
        val ok = result.await()
        if (!timer.isActive) {
            // The delayed task has already finished: report the outcome for the tracked item, if any.
            val item = tracker.pending
            if (item != null) {
                events.emit(if (ok) Succeeded(item) else Failed(item))
            }
            tracker.pending = null
            return
        }
        // The result arrived before the delay ended: cancel the delayed task and wait for it to
        // finish, so it cannot emit or set tracker.pending after this point.
        timer.cancel()
        timer.join()
        // A failure within the delay emits nothing.
        if (!ok) {
            tracker.pending = null
            return
        }
        val item = PendingItem(delayMillis)
        val state = Succeeded(item)
        // The item is emitted before its success state.
        events.emit(item)
        events.emit(state)
        tracker.pending = null
    }
}
