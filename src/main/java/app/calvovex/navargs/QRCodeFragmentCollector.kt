package app.calvovex.navargs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

class QRCodeFragmentCollector(private val fragment: QRCodeFragment) {
    suspend operator fun invoke() {
        // Runs the collector while the fragment is at least started
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection runs inside this lifecycle-bound block, so it stops below STARTED.
            QRCodeFlowCollector(fragment).collect()
        }
    }
}
