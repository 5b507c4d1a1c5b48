/*
 * Treats its argument as an input area, moves the target element's state to the centre of that
 * area, then runs a session over the area with a cache-load step, a flush step and a queue item
 * through ScopeRunner. create stores the incoming argument in data, which invokeSuspend reads back
 * as the area.
 */
package app.compute

import app.coroutine2.CoroutineSingletons
import app.coroutine2.SuspendLambda
import app.geometry.TextCodec
import app.input.InputArea
import app.input.InputAreaNode
import app.invoke.QueueItem
import app.invoke.SessionBlock
import app.coroutine2.SessionStarter
import app.packing.Logger
import app.scoping.ScopeRunner
import app.units.PackedOffset
import app.units.PackedSize
import kotlin.coroutines.Continuation

class TimedCoroutine(
    val target: ClickTarget,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var data: Any? = null
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val coroutine = TimedCoroutine(target, completion)
        coroutine.data = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as TimedCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine2 = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                val timed = data as InputArea
                // Set before the scoped run so that resuming after a suspension goes to case 1 and
                // finishes with Unit.
                label = 1
                val element = target as ClickableElement
                val size = (timed as InputAreaNode).packedSize
                // Centre of the area: both halves of the packed size divided by two
                val width = Logger.run((size shr 32).toInt() / 2, PackedSize.height(size) / 2)
                // The packed half-size is unpacked again into x (high 32 bits) and y, so an area
                // of 201 by 100 gives an offset of 100, 50, because integer division drops the
                // remainder.
                val offset = TextCodec.run((width shr 32).toInt(), PackedOffset.y(width))
                element.state.x = offset
                val cacheLoad = CacheLoadSuspendLambda(element, null)
                val flush = FlushSuspendLambda(element, 1)
                val starter = SessionStarter.INSTANCE
                val queueItem = QueueItem(timed)
                val outcome = ScopeRunner.runScoped(SessionBlock(timed, cacheLoad, flush, queueItem, null), this)
                // Without suspension the session is already done and Unit is returned, otherwise
                // COROUTINE_SUSPENDED is passed up.
                if (outcome !== coroutine2) {
                    return Unit
                }
                coroutine2
            }
            1 -> return Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
