/*
 * Repeatedly schedules security detection: it polls every 500 ms while a detection runs, otherwise
 * starts a remote-config refresh, waits the view model's timeout and launches securityDetection
 * with the screen's context.
 */
package app.liveness

import app.auth.NavigationStep
import app.auth.ScreenEvent
import app.security.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SecurityDetectionJob(
    private val viewModel: LivenessViewModel,
    private val screen: ScreenEvent
) {
    suspend operator fun CoroutineScope.invoke() {
        if (!isActive) return
        while (true) {
            // Waits while a detection is still running.
            if (viewModel.isDetecting) {
                delay(500)
                continue
            }
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            delay(viewModel.timeoutMillis)
            // Throws ClassCastException if the screen passed in is not a NavigationStep.
            val screen = screen as NavigationStep
            val activity = screen.context
            Logger.log(viewModel.TAG, "startSecurityDetection")
            // Launched in the view model's scope, so the loop goes on without waiting for this
            // detection to finish.
            viewModel.scope.launch {
                securityDetection(viewModel, activity)
            }
            if (!isActive) return
        }
    }
}
