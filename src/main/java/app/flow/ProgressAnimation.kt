/*
 * Runs as a suspend state machine that animates the owner's progressValue to 1f, using a range
 * built from 225 and RangeDefaults.value. Calling invoke creates a fresh instance bound to the
 * given completion and starts it at label 0.
 */
package app.flow

import app.binding.RangeDefaults
import app.invoke.Alias
import lambdas.SuspendBlock
import markers.SuspendMarkers.COROUTINE_SUSPENDED
import resume.ResumeHandle

internal class ProgressAnimation(val owner: ProgressTracker, completion: ResumeHandle?) : SuspendBlock(2, completion), Alias {
  var label: Int = 0
  override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
    return ProgressAnimation(owner, completion)
  }
  override fun invoke(value: Any?, completion: Any?): Any? {
    return (create(value, completion as ResumeHandle) as ProgressAnimation).invokeSuspend(Unit)
  }
  override fun invokeSuspend(value: Any?): Any? {
    when (label) {
      0 -> {
        // Set label to 1 before calling animateTo, so that a resume after suspension enters the
        // empty branch and returns Unit instead of starting the animation again.
        label=1
        if ((owner.progressValue).animateTo(1f, motion.createRange(225, RangeDefaults.value), this) == COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
      }
      1 -> {
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
