/*
 * Collects the pin-code view model's pending results while the fragment is at least STARTED,
 * cancelling on stop and restarting on return.
 */
package app.calvovex.navargs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

suspend fun PinCodePendingResultLifecycleCollector(fragment: PinCodeFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        PinCodePendingResultCollector(fragment)
    }
}
