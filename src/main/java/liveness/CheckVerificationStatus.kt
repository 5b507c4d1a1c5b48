/*
 * Fetches the verification status for the QR's verification id and stores it in state, then
 * routes: completed with zero attempts opens the zero-attempt result screen, other successes go to
 * handleNextCalvoVexStep, and failures show an unknown-error dialog.
 */
package liveness

import android.content.Context
import analytics.Analytics
import app.auth.MainState
import app.auth.UnknownError
import app.liveness.LivenessDeviceType
import app.liveness.LivenessViewModel
import app.auth.ShowErrorDialog
import app.auth.StartLiveNessResultScreen
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex

suspend fun LivenessViewModel.checkVerificationStatus(qrData: QRRequestCalvoVex, context: Context) {
        val result = repository.getVerificationStatus(qrData.verificationId)
        if (result.isSuccess) {
                setState { MainState.copy(this, false, null, null, result.getOrNull(), 23) }
                val verification = result.getOrNull()
                val liveStatus = verification?.status
                val currentAttempt = verification?.deviceCalvoVexConfig?.currentAttempt
                val statusNextProcess = verification?.nextProcess

                // All three conditions must hold, so a completed status with currentAttempt 1, or
                // a null config, goes to the else branch.
                if(liveStatus == "completed" && currentAttempt != null && currentAttempt == 0) {
                    setLoading(false)
                    Analytics.log("ZERO_ATTEMPT")
                    setEffect(StartLiveNessResultScreen(LiveNessCompleteStatus.zeroAttempt))
                }else{
                    handleNextCalvoVexStep(context, liveStatus, statusNextProcess, LivenessDeviceType.RegisterOTP)
                }
        } else {
                // Loading is cleared only here and on the zero-attempt path; this function leaves
                // it set before calling handleNextCalvoVexStep.
                setLoading(false)
                setEffect(ShowErrorDialog(UnknownError.INSTANCE))
        }

}
