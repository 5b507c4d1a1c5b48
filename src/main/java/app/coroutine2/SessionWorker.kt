/*
 * Tracks one press: launches heartbeat, consumes the down event, optionally launches onPress, then
 * awaits the up event to choose between the cancel and release paths.
 */
package app.coroutine2

import app.geometry.Point
import app.input.Pass
import app.input.Scope
import app.invoke.PressAction
import app.invoke.Unary
import app.launcher.launch
import app.work.WorkScope

suspend fun Scope.sessionWorker(workScope: WorkScope, press: PressAction, sink: Unary?, job: QueueItem) {
    workScope.launch {
        heartbeat(job)
    }
    val watcher = awaitDown()
    watcher.consume()
    // The press callback only runs when one was supplied
    if (press !== NoPress) {
        workScope.launch {
            onPress(press, job, watcher)
        }
    }
    val current = awaitUp(Pass.Main)
    // A null from awaitUp leads to onCancel only; the sink is not called.
    if (current == null) {
        workScope.launch {
            onCancel(job)
        }
    } else {
        current.consume()
        workScope.launch {
            onRelease(job)
        }
        val output = current.result
        val wrapped = Point(output)
        sink?.invoke(wrapped)
    }
}
