package app.calvovex.navargs

import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

class PinCodeFragmentCollector(private val fragment: PinCodeFragment) {
    suspend operator fun invoke() {
        // Reads the state value once at call time and suspends while its flow is collected.
        fragment.otpExpiryState.value.state.collect(PinCodeFlowCollector2(fragment, 3))
    }
}
