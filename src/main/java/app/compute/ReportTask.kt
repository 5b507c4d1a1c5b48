package app.compute

import app.state.PendingItem
import app.state.Succeeded

/**
 * Emits a success state for [item] to the controller's event sink.
 */
class ReportTask(
    private val controller: TaskController,
    private val item: PendingItem,
) {
    suspend fun run() {
        // Only the success state is emitted here, not the item itself.
        controller.events.emit(Succeeded(item))
    }
}
