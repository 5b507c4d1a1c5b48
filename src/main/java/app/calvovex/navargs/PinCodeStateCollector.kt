package app.calvovex.navargs

import androidx.lifecycle.Lifecycle
import lifecycleutil.runWhileAtLeast
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

public class PinCodeStateCollector(private val fragment: PinCodeFragment) {

    // Runs the block while the fragment is at least STARTED.
    public suspend fun collect() {
        fragment.runWhileAtLeast(Lifecycle.State.STARTED) {
            // PinCodeFlowCollector is built inside the block, so each run of the block gets its
            // own instance.
            PinCodeFlowCollector(fragment).collect()
        }
    }
}
