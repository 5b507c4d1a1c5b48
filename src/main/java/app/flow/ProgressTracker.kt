/*
 * Holds a progress animation's state: two boolean flags that start false, three float holders that
 * start at 0f, and a completion signal. ProgressAnimation drives progressValue toward 1f, and
 * collectProgress places two scoped blocks around the signal.
 */
package app.flow

import app.binding.ValueHolder
import app.codec.StateHolder
import app.security.CompletionSignal
import pinning.CertificatePinner
import scope.runScoped
import states.StringUtils

class ProgressTracker(var source: CertificatePinner, val offset: Float, val threshold: Boolean) {
  val progressState: StateHolder = StringUtils.stateOf(false)
  val progressValue: ValueHolder = motion.createFloat(0f)
  val completed: StateHolder = StringUtils.stateOf(false)
  val targetValue: ValueHolder = motion.createFloat(0f)
  val velocity: ValueHolder = motion.createFloat(0f)
  val deferred: CompletionSignal = CompletionSignal(null)
  var progress: Float? = null
  var lastProgress: Float? = null
  var pendingSource: CertificatePinner? = null

  // Runs the start block, marks progress as started, waits for the signal, then runs the end block.
  suspend fun collectProgress() {
    runScoped(ProgressStartBlock(this, null))
    progressState.setValue(true)
    // Suspends until the signal completes, so the end block runs only after that point.
    deferred.await()
    runScoped(ProgressEndBlock(this, null))
  }
}
