/*
 * Emits an expiry effect if the OTP's expiresAt has passed; otherwise it turns timeoutAt into
 * whole seconds left and emits them to the view model's stage once per second, down to zero. The
 * job suspends for the whole countdown.
 */
package app.liveness

import analytics.Analytics
import app.security.Logger
import app.util.isExpired
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import th.co.landalio.dipchippoint.model.RegisterOTP

class OtpResendTimerJob(
    private val otp: RegisterOTP,
    private val viewModel: PinCodeViewModel
) {
    suspend operator fun invoke() {
        val isExpired = isExpired(otp.expiresAt)
        if (isExpired) {
            Analytics.log("OTP_EXPIRED")
            viewModel.effects.emit(PinCodeEvent.PinCodeExpired)
            return
        }
        val timeoutAt = otp.timeoutAt
        val sdFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        // The pattern treats Z as literal text, so the zone is set here; without it the timestamp
        // would be read in the device's zone.
        sdFormat.timeZone = TimeZone.getTimeZone("GMT")
        val unixSecondsM = sdFormat.parse(timeoutAt).time
        val unixSecondsN = System.currentTimeMillis()
        val ms = unixSecondsM - unixSecondsN
        val unixSecondsM2 = ms / 1000
        // Integer division drops the fraction, hence the +1: 4,500 ms left gives 4 + 1 = 5, and
        // the loop then emits 5, 4, 3, 2, 1, 0.
        val remainingSecond = unixSecondsM2.toInt() + 1
        Logger.log(
            viewModel.TAG, "calculateResentOTPTimeOut remainingSecond $remainingSecond"
        )

        // Counts down once per second, emitting the seconds left.
        for (second in 0..remainingSecond) {
            val remainSecond = remainingSecond - second

            Logger.log(
                viewModel.TAG, "calculateResentOTPTimeOut remainSecond $remainSecond"
            )
            viewModel.stage.emit(remainSecond)
            delay(1000L)
        }
    }
}
