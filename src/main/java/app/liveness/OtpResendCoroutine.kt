/*
 * Resends an OTP for the pin-code screen. An expired response ends with an expired event. A failed
 * repository request logs an error and emits a server error. A successful one is emitted as the
 * pending result before the view model validates its new session.
 */
package app.liveness

import analytics.Analytics
import app.auth2.VerificationRepository
import app.util.isExpired
import th.co.landalio.dipchippoint.model.RegisterOTP

suspend fun resendOtpCoroutine(
    coroutine: PinCodeViewModel,
    otpResp: RegisterOTP,
    xTransactionID: String
) {
    // The expiry check comes first, so an expired response never reaches the repository.
    if (isExpired(otpResp.expiresAt)) {
        Analytics.log("OTP_EXPIRED")
        coroutine.effects.emit(PinCodeEvent.PinCodeExpired)
        return
    }
    val result = (coroutine.repository as VerificationRepository).requestOtp(
        xTransactionID,
        otpResp.id
    )
    if (result.isFailure) {
        // A failure with no message is logged with an empty string.
        Analytics.logError("RESEND_OTP_FAIL", result.exceptionOrNull()?.message ?: "")
        coroutine.effects.emit(PinCodeEvent.ServerError)
    } else {
        val resendOtpResp = result.getOrThrow()
        // The new OTP response is emitted before its countdown starts.
        coroutine.pendingResult.emit(resendOtpResp)
        coroutine.validateOTPSession(resendOtpResp)
    }
}
