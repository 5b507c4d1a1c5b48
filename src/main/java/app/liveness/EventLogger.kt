/*
 * Forwards a liveness result, with its context, to the view model's bridging-done submission.
 */
package app.liveness

import android.content.Context
import app.ui.result.LiveNessResult

suspend fun logLivenessResult(
    viewModel: LivenessViewModel,
    context: Context,
    result: LiveNessResult
) {
    viewModel.submitBridgingLiveNessDone(context, result)
}
