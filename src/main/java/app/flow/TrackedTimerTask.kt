/*
 * Collects the tracker's progress, then removes the task from the registry's active tasks, even on
 * exception or cancellation.
 */
package app.flow

import app.tasks.TaskHandle

class TrackedTimerTask(private val tracker: ProgressTracker, private val task: TaskHandle, private val registry: TaskRegistry) {
    suspend fun run() {
        try {
            tracker.collectProgress()
        } finally {
            registry.activeTasks.remove(task)
        }
    }
}
