package app.calvovex.navargs

import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

// Collects until the calling coroutine is cancelled; the flow never completes.
suspend fun PinCodeStateCollector(fragment: PinCodeFragment) {
    // The same collector type takes 0 here and 2 for loadingState.
    fragment.viewModel.state.collect(PinCodeFlowCollector(fragment, 0))
}
