package callbacks

import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

/**
 * A task the PIN screen posts on its views. Kind 3 starts the session of the screen's OTP: the
 * expiry check and the resend countdown.
 */
class FragmentTask(private val fragment: PinCodeFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            fragment.viewModel.validateOTPSession(fragment.registerOtp)
        }
    }
}
