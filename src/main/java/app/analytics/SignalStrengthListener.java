/*
 * Forwards signal-strength changes to NetworkMonitor.dispatchSignal, throttled by the wall-clock
 * time of the last dispatch.
 */
package app.analytics;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener extends PhoneStateListener {
    public final NetworkMonitor monitor;
    /**
     * lastDispatch starts at 0, so the first callback always dispatches.
     */
    public long lastDispatch;

    public SignalStrengthListener(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength strength) {
        super.onSignalStrengthsChanged(strength);
        long now = System.currentTimeMillis();
        int monitorState = NetworkMonitor.state;
        // report at most once an hour
        if ((now - this.lastDispatch) > 3600000) {
            // If the clock moves backward, the difference goes negative and dispatch stays
            // suppressed until the hour has passed again.
            this.lastDispatch = now;
            NetworkMonitor.dispatchSignal(this.monitor, strength);
        }
    }
}
