package app.liveness

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The security detection of the check at start and of the periodic one: IntegrityCheckCoroutine
 * switches the integrity items by the remote flag and starts the SDK's detection, whose result it
 * reports. isDetecting holds the periodic check meanwhile.
 */
@Suppress("UNCHECKED_CAST")
suspend fun securityDetection(viewModel: LivenessViewModel, context: Context) {
    viewModel.isDetecting = true
    coroutineScope { (IntegrityCheckCoroutine(viewModel, context, null) as suspend CoroutineScope.() -> Unit)(this) }
    viewModel.isDetecting = false
}
