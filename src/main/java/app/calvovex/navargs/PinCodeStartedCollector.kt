/*
 * Invokes what PinCodeFragmentCollector returns whenever the fragment reaches STARTED, and cancels
 * it when the fragment drops below that state.
 */
package app.calvovex.navargs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment

suspend fun PinCodeStartedCollector(fragment: PinCodeFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A new instance is built each time the block runs again.
        PinCodeFragmentCollector(fragment)()
    }
}
