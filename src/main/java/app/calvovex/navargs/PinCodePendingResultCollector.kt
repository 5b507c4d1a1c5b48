package app.calvovex.navargs

import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

// Collects until the calling coroutine is cancelled; the flow never completes.
suspend fun PinCodePendingResultCollector(fragment: PinCodeFragment) {
    // The same collector type takes 0 for effects and 2 here.
    fragment.viewModel.pendingResult.collect(PinCodeFlowCollector(fragment, 2))
}
