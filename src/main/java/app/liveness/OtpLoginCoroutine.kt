package app.liveness

import android.content.Context
import app.auth.ErrorType
import app.auth.ShowErrorDialog
import th.co.landalio.dipchippoint.model.OTPLogin

internal suspend fun LivenessViewModel.OtpLoginCoroutine(context: Context) {
    // A missing chip sends an empty OTP rather than skipping the request.
    val res = repository.submitOtpLogin(
        reference = reference,
        submitLogin = OTPLogin(
            subscriberId = stateFlow.value.user.id,
            verificationId = stateFlow.value.user.check,
            otp = stateFlow.value.chip?.pinCode ?: ""
        )
    )

    // Cleared before branching, so both success and failure end the loading state.
    isLoading = false

    res.onSuccess {
        Analytics.logEvent("OTP_LOGIN_SUCCESS")

        tag = it.token

        navigate(
            context = context,
            verificationStatus = stateFlow.value.verification?.status,
            nextProcess = stateFlow.value.verification?.nextProcess,
            fallbackRoute = NextScreen.PinCode
        )
    }.onFailure {
        Analytics.logEvent("OTP_LOGIN_FAIL")
        sendEffect(ShowErrorDialog(ErrorType.OTP_LOGIN))
    }
}
