package app.calvovex.navargs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

public class PinCodeStateCollector(private val fragment: PinCodeFragment) {

    // Runs the block while the fragment is at least STARTED.
    public suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // PinCodeFlowCollector is built inside the block, so each run of the block gets its
            // own instance.
            fragment.viewModel.stage.collect(PinCodeFlowCollector(fragment, 1))
        }
    }

    // Collects until the calling coroutine is cancelled; the flow never completes.
    suspend fun collectState() {
        // The same collector type takes 0 here and 2 for pendingResult.
        fragment.viewModel.effects.collect(PinCodeFlowCollector(fragment, 0))
    }
}
