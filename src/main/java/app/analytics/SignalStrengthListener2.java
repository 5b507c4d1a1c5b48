/*
 * Receives signal strength changes through TelephonyCallback and forwards at most one per hour to
 * the monitor in the static networkMonitor field. Both fields are static, so one listener is
 * shared and the last monitor assigned receives the readings.
 */
package app.analytics;

import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.SignalStrengthsListener;

public final class SignalStrengthListener2 extends TelephonyCallback implements SignalStrengthsListener {
    public static SignalStrengthListener2 instance;
    public static NetworkStateMonitor networkMonitor;

    public long lastUpdateMillis;

    @Override
    public final void onSignalStrengthsChanged(final SignalStrength strength) {
        final long now = System.currentTimeMillis();
        final int n = NetworkStateMonitor.DEFAULT_VALUE;
        final long diff = now - lastUpdateMillis;
        // report at most once per hour
        if (diff > 3600000L) {
            lastUpdateMillis = now;
            final NetworkStateMonitor m2 = networkMonitor;
            if (m2 != null) {
                NetworkStateMonitor.dispatchSignal(m2, strength);
            }
        }
    }
}
