package app.calvovex.navargs

import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

public class PinCodeFlowCollector(private val fragment: PinCodeFragment) {

    // Never returns normally: the flow is collected until cancellation.
    public suspend fun collect() {
        // One PinCodeFlowCollector2 instance receives every indexFlow emission for this call.
        fragment.viewModel.indexFlow.collect(PinCodeFlowCollector2(fragment, 1))
    }
}
