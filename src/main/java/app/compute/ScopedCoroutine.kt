/*
 * Sends one LogEntry into the channel of a LogDispatcher as a small suspend state machine. invoke
 * builds a fresh copy through create and runs it with invokeSuspend, which passes up
 * COROUTINE_SUSPENDED if the send suspends and returns Unit once it completes.
 */
package app.compute

import app.coroutine2.CoroutineSingletons
import app.coroutine2.SuspendLambda
import app.logsync.LogEntry
import kotlin.coroutines.Continuation

class ScopedCoroutine(
    val scope: LogDispatcher,
    val entry: LogEntry,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return ScopedCoroutine(scope, entry, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as ScopedCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine2 = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val channel = scope.channel
                // Set before sending so that a resume after suspension reaches case 1 and ends
                // with Unit instead of sending the entry twice.
                label = 1
                if (channel.send(entry, this) === coroutine2) {
                    return coroutine2
                }
            }
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
