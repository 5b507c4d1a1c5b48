/*
 * Submits an OTP login built from the state's registered OTP and PIN. On success it stores the
 * returned token and advances the liveness flow; on failure it shows an error dialog.
 */
package app.liveness

import android.content.Context
import analytics.Analytics
import app.auth.OTPFailed
import session.Session
import app.auth.ShowErrorDialog
import th.co.landalio.dipchippoint.model.OTPLogin

internal suspend fun LivenessViewModel.OtpLoginCoroutine(context: Context) {
    val res = repository.submitOtpLogin(
        getVerificationId(),
        OTPLogin(
            id = stateFlow.value.registerOTP.id,
            check = stateFlow.value.registerOTP.check,
            password = stateFlow.value.calvoVexData?.pinCode ?: ""
        )
    )

    // Runs once the submit call returns, before either outcome is handled.
    setLoading(false)

    res.onSuccess {
        Analytics.log("OTP_LOGIN_SUCCESS")

        Session.token = it.token

        // Status and next process are both null when no verification is held.
        handleNextCalvoVexStep(
            context,
            stateFlow.value.verification?.status,
            stateFlow.value.verification?.nextProcess,
            LivenessDeviceType.LiveNess
        )
    }.onFailure {
        Analytics.log("OTP_LOGIN_FAIL")
        setEffect(ShowErrorDialog(OTPFailed.INSTANCE))
    }
}
