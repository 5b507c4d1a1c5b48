/*
 * Requests an OTP for the view model's verification id. On success it logs analytics, stores the
 * returned value in state and emits a StartPinCodeScreen effect with it; on failure it logs the
 * error message and shows a generic error dialog.
 */
package app.liveness

import analytics.Analytics
import app.auth.MainState
import app.auth.ShowErrorDialog
import app.auth.StartPinCodeScreen
import app.auth.UnknownError
import th.co.landalio.dipchippoint.model.RegisterOTP

class RegisterOtpCoroutine(private val viewModel: LivenessViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.requestOtp(viewModel.getVerificationId()).apply {
                    // Loading is cleared before branching, so both outcomes hide it.
                    viewModel.setLoading(false)
                    if (isSuccess) {
                        Analytics.log("OTP_REGISTER_SUCCESS")
                        // getOrThrow cannot throw here because isSuccess was just checked.
                        viewModel.setState { MainState.copy(this, false, null, getOrThrow(), null, 27) }
                        viewModel.setEffect(StartPinCodeScreen(viewModel.getVerificationId(), getOrThrow()))
                    } else {
                        Analytics.log("REGISTER_OTP_FAIL", exceptionOrNull()?.message ?: "")
                        viewModel.setEffect(ShowErrorDialog(UnknownError.INSTANCE))
                    }
                }
    }

}
