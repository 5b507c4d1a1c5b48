package app.calvovex.navargs

import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

class PinCodeFragmentCollector(private val fragment: PinCodeFragment) {
    suspend operator fun invoke() {
        // Suspends while the main view model's effects are collected.
        fragment.otpExpiryState.eventFlow.collect(PinCodeFlowCollector(fragment, 3))
    }
}
