package app.calvovex.navargs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

public class PinCodeLifecycleCollector(private val fragment: PinCodeFragment) {

    // Runs the block while the fragment is at least STARTED.
    public suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A fresh PinCodeStateCollector is built on each run of the block, so no collector
            // state carries over between runs.
            PinCodeStateCollector(fragment).collectState()
        }
    }
}
