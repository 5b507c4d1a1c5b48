package app.liveness

import app.analytics.Analytics
import app.auth.MainEvent
import app.auth.OTPFailed
import app.auth.ShowErrorDialog
import th.co.landalio.dipchippoint.model.RegisterOTP

class RegisterOtpCoroutine(private val viewModel: LivenessViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.requestOtp(viewModel.verificationId).apply {
                    // Loading is cleared before branching, so both the success and failure paths
                    // end with it off.
                    viewModel.setLoading(false)
                    Analytics.logEvent("OTP_REGISTER_SUCCESS")
                    if (isSuccess) {
                        viewModel.setState(this)
                        viewModel.processIntent(OTPFailed(viewModel.verificationId,getOrThrow()))
                    } else {
                        // A failure whose exception has no message is logged with an empty string.
                        Analytics.logEvent("REGISTER_OTP_FAIL", exceptionOrNull()?.message ?: "")
                        viewModel.processIntent(ShowErrorDialog(MainEvent))
                    }
                }
    }

}
