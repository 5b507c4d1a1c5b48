/*
 * Forwards each network availability, capability change and loss callback from ConnectivityManager
 * to NetworkMonitor.dispatchSignal with the same owner and a null second argument. All three
 * events are handled identically, whatever the network or capabilities.
 */
package app.analytics;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    /**
     * The owner is set once here and receives every signal.
     */
    public ConnectivityCallback(NetworkMonitor networkMonitor) {
        owner = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkMonitor.dispatchSignal(owner, null);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetworkMonitor.dispatchSignal(owner, null);
    }

    @Override
    public final void onLost(Network network) {
        NetworkMonitor.dispatchSignal(owner, null);
    }
}
