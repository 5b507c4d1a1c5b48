package app.calvovex.navargs

import androidx.compose.ui.platform.v0_2
import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

public class QRCodeFlowCollector(private val fragment: QRCodeFragment) {

    // Never returns normally: the flow is collected until cancellation.
    public suspend fun collect() {
        // Every events emission goes to a single v0_2 instance created for this call.
        fragment.lazyHelper.value
            .events.collect(v0_2(fragment, 1))
    }
}
