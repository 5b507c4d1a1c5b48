/*
 * Passes input.forEachGesture a block that runs sessionWorker with the same scope, press action,
 * sink and job.
 */
package app.coroutine2

import app.gesture.forEachGesture
import app.input.InputSource
import app.invoke.PressAction
import app.invoke.Unary
import app.work.WorkScope

suspend fun sessionStarter(workScope: WorkScope, input: InputSource, press: PressAction, sink: Unary?, job: QueueItem) {
    input.forEachGesture {
        sessionWorker(workScope, press, sink, job)
    }
}
