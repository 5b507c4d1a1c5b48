package app.calvovex.navargs

import NUl.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI
import androidx.lifecycle.Lifecycle
import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

class QRCodeFragmentCollector(private val fragment: QRCodeFragment) {
    suspend operator fun invoke() {
        // Runs the collector while the fragment is at least started
        IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.f(fragment, Lifecycle.State.STARTED) {
            // Passes the block's receiver to the collector, so collection runs inside this
            // lifecycle-bound block.
            QRCodeFlowCollector(fragment).invoke(this)
        }
    }
}
