/*
 * Runs one of four network-monitoring jobs for a NetworkStateMonitor, chosen by the mode fixed at
 * construction. Mode 0 registers a connectivity callback, mode 1 listens for signal strength on a
 * looper thread, mode 2 pushes a fresh state snapshot, and any other mode pushes one only on
 * change. The task reads and writes the monitor's public fields directly. Snapshots go through the
 * monitor's handleFrame as EventSettings built from those cached fields.
 */
package app.analytics;

import app.core.AppContextHolder;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Looper;
import android.telephony.TelephonyManager;

public final class NetworkMonitorTask extends BaseTask {
    public final int mode;
    public final NetworkStateMonitor owner;

    public NetworkMonitorTask(final NetworkStateMonitor monitor, final int variant) {
        super();
        this.mode = variant;
        this.owner = monitor;
    }

    @Override
    public final void perform() {
        switch (mode) {
            case 0:
                final ConnectivityManager mgr = (ConnectivityManager) AppContextHolder.context.getSystemService("connectivity");
                final NetworkRequest request = new NetworkRequest.Builder().build();
                // The callback is created once and kept on the monitor, so a repeated run
                // registers the same object.
                if (owner.networkCallback == null) {
                    owner.networkCallback = new ConnectivityCallback(owner);
                }
                mgr.registerNetworkCallback(request, owner.networkCallback);
                return;
            case 1:
                // prepare gives this thread a looper before the listener is created and
                // registered. loop then blocks this thread while delivering callbacks, so the
                // return below runs only if the loop quits.
                Looper.prepare();
                final TelephonyManager telMgr = (TelephonyManager) AppContextHolder.context.getSystemService("phone");
                if (owner.phoneListener == null) {
                    owner.phoneListener = new SignalStrengthListener(owner);
                }
                // 256 is PhoneStateListener.LISTEN_SIGNAL_STRENGTHS.
                telMgr.listen(owner.phoneListener, 256);
                Looper.loop();
                return;
            case 2:
                // Refreshes the cache unconditionally and always sends a snapshot;
                // NetworkStateMonitor.start submits this mode.
                owner.connected = owner.isNetworkConnected();
                owner.networkType = NetworkStateMonitor.queryNetworkType();
                owner.handleFrame(new EventSettings(owner.networkType, owner.connected, owner.simOperator, owner.simCountry, owner.networkOperator, owner.networkCountry, owner.signalInfo, owner.dataState, owner.lastNetworkType));
                return;
            default:
                final boolean isConn = owner.isNetworkConnected();
                final int nt = NetworkStateMonitor.queryNetworkType();
                // For example, with a cached state of connected and type 3, a lost network yields
                // type 1 and not connected. Both differ, so the cache updates and one event is
                // sent; pendingUpdate is cleared either way.
                if (owner.connected != isConn || owner.networkType != nt || owner.pendingUpdate) {
                    owner.connected = isConn;
                    owner.networkType = nt;
                    owner.pendingUpdate = false;
                    owner.handleFrame(new EventSettings(NetworkStateMonitor.queryNetworkType(), owner.connected, owner.simOperator, owner.simCountry, owner.networkOperator, owner.networkCountry, owner.signalInfo, owner.dataState, owner.lastNetworkType));
                }
        }
    }
}
