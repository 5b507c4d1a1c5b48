package liveness

import android.content.Context
import analytics.Analytics
import app.auth.MainEvent
import app.auth.ShowErrorDialog
import app.auth.StartLiveNessResultScreen
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex

suspend fun LivenessViewModel.checkVerificationStatus(qrData: QRRequestCalvoVex, context: Context) {
        val result = repository.getVerificationStatus(qrData.verificationId)
        if (result.isSuccess) {
                // The verification is stored before branching, so every success path sees it.
                setState { copy(verificationState = result.getOrNull()) }
                val verification = result.getOrNull()
                val liveStatus = verification?.status
                val currentAttempt = verification?.deviceCalvoVexConfig?.currentAttempt
                val statusNextProcess = verification?.nextProcess

                // Only a completed status with an attempt count of exactly zero shows the
                // zero-attempt result; a null count or any other status goes to next-process
                // handling with ScanQR.
                if(liveStatus == "completed" && currentAttempt != null && currentAttempt == 0) {
                    setLoading(false)
                    Analytics.logEvent("ZERO_ATTEMPT")
                    sendEffect(StartLiveNessResultScreen(LiveNessCompleteStatus.zeroAttempt))
                }else{
                    handleNextProcess(context, liveStatus, statusNextProcess, NextProcess.ScanQR)
                }
        } else {
                // A failed lookup clears loading and shows an error.
                setLoading(false)
                sendEffect(ShowErrorDialog(MainEvent.ERROR))
        }

}
