/*
 * Tracks connectivity, network type and signal strength, caching them in public fields that
 * NetworkMonitorTask reads and updates. resolveNetworkType returns 3 for Wi-Fi, 4 for cellular, 2
 * for any other transport, and 1 when there is no active network. Without ACCESS_NETWORK_STATE the
 * monitor fixes a connected, type-1 state and registers nothing. With the permission, the
 * constructor caches the current state once, then listens for changes. On API 29+ it uses a
 * connectivity callback, and before that a broadcast receiver. For signal strength it uses a
 * telephony callback on API 31+, and otherwise a dedicated listener thread.
 */
package app.analytics;

import app.core.AppContextHolder;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.usb.UsbReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkStateMonitor extends BaseEventHandler {
    public static final int DEFAULT_VALUE = 0;

    public UsbReceiver receiver;
    public ConnectivityCallback networkCallback;
    public SignalStrengthListener phoneListener;

    public boolean connected;
    /**
     * When true, the next change check in NetworkMonitorTask reports even if nothing changed; that
     * task then clears it.
     */
    public boolean pendingUpdate;
    public int networkType;
    /**
     * Guards the one-time registration in the constructor, read and set under this object's lock.
     */
    public boolean initialized;

    /**
     * These details are copied as-is into every EventSettings snapshot and start out null.
     */
    public String simOperator;
    public String simCountry;
    public String networkOperator;
    public String networkCountry;
    public String signalInfo;
    public String dataState;

    /**
     * Starts at -1 and is passed unchanged into each snapshot.
     */
    public int lastNetworkType;

    public NetworkStateMonitor(final AppStateTracker tracker) {
        super();
        this.pendingUpdate = false;
        this.simOperator = null;
        this.simCountry = null;
        this.networkOperator = null;
        this.networkCountry = null;
        this.signalInfo = null;
        this.dataState = null;
        this.lastNetworkType = -1;

        // The listener is registered with the tracker only when the permission is held.
        final NetworkListener listener = new NetworkListener(this, 3);
        if (app.permission.Intrinsics.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            synchronized (this) {
                if (!this.initialized) {
                    this.connected = this.isNetworkConnected();
                    this.networkType = queryNetworkType();
                    // On API 29+, callback registration runs as a submitted task; older devices
                    // register a receiver for the CONNECTIVITY_CHANGE broadcast instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        this.submit(new NetworkMonitorTask(this, 0));
                    } else {
                        final Context context = AppContextHolder.context;
                        final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        if (this.receiver == null) {
                            this.receiver = new UsbReceiver(this, 3);
                        }
                        context.registerReceiver(this.receiver, filter);
                    }
                    this.registerSignalCallback();
                    this.initialized = true;
                }
            }
            tracker.register(listener);
        } else {
            // Without the permission, no listeners are registered and the state stays fixed at
            // connected with type 1.
            this.connected = true;
            this.networkType = 1;
        }
    }

    @Override
    public final void start(final Listener listener) {
        super.start(listener);
        // After the base start, a mode-2 task is queued so a full snapshot is sent once started.
        submit(new NetworkMonitorTask(this, 2));
    }

    /**
     * Returns 1 when the permission is missing, the service is unavailable, or the lookup throws;
     * otherwise it returns the code from resolveNetworkType.
     */
    public static int queryNetworkType() {
        if (!app.permission.Intrinsics.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            return 1;
        }
        final ConnectivityManager mgr = (ConnectivityManager) AppContextHolder.context.getSystemService("connectivity");
        if (mgr == null) {
            return 1;
        }
        try {
            return resolveNetworkType(mgr);
        } catch (final Throwable ignored) {
            ignored.toString();
            return 1;
        }
    }

    public static int resolveNetworkType(final ConnectivityManager mgr) {
        final Network active = mgr.getActiveNetwork();
        if (active == null) return 1;
        final NetworkCapabilities caps = mgr.getNetworkCapabilities(active);
        if (caps == null) return 1;
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports yields 3.
        if (caps.hasTransport(1)) return 3;
        if (caps.hasTransport(0)) return 4;
        return 2;
    }

    /**
     * Returns a signal metric, with Integer.MAX_VALUE meaning unavailable. Each later source is
     * tried only while the result is still that sentinel, so a getter that returns MAX_VALUE also
     * triggers the fallbacks. A parsed 99 is turned back into the sentinel.
     */
    public static int parseSignalValue(final SignalStrength strength, final String methodName, final String prefix, final int fallbackIndex) {
        int result = Integer.MAX_VALUE;
        try {
            final Method m = strength.getClass().getMethod(methodName);
            result = (int) m.invoke(strength);
        } catch (final NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        // fall back to parsing "name=value" from the string form
        if (result == Integer.MAX_VALUE) {
            final String str = strength.toString();
            final int pos = str.indexOf(prefix.concat("="));
            if (pos != -1) {
                // The substring starts just past the "=". For example, with the text "x rssi=-70"
                // and prefix "rssi", pos is 2, so the substring begins at 2+4+1=7 and reads -70.
                final Scanner s = new Scanner(str.substring(prefix.length() + pos + 1));
                if (s.hasNextInt()) {
                    result = s.nextInt();
                    if (result == 99) {
                        result = Integer.MAX_VALUE;
                    }
                }
            }
        }
        // last resort: take the token at a fixed position
        if (result == Integer.MAX_VALUE) {
            final String[] parts = strength.toString().split(" ");
            if (parts.length > fallbackIndex) {
                try {
                    result = Integer.parseInt(parts[fallbackIndex]);
                    if (result == 99) {
                        result = Integer.MAX_VALUE;
                    }
                } catch (final NumberFormatException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * On API 31+, registers the shared SignalStrengthListener2 with a new single-thread executor
     * and points its static monitor at this instance. If registration throws, or on older APIs, it
     * starts a mode-1 task on its own new thread, which stays blocked in a looper.
     */
    public final synchronized void registerSignalCallback() {
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                final TelephonyManager mgr = (TelephonyManager) AppContextHolder.context.getSystemService("phone");
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                if (SignalStrengthListener2.instance == null) {
                    SignalStrengthListener2.instance = new SignalStrengthListener2();
                }
                SignalStrengthListener2.networkMonitor = this;
                mgr.registerTelephonyCallback(executor, SignalStrengthListener2.instance);
                return;
            } catch (final Throwable ignored) {
                ignored.toString();
            }
        }
        Executors.newSingleThreadExecutor().execute(new NetworkMonitorTask(this, 1));
    }

    /**
     * Unlike queryNetworkType, a missing permission reports true while a missing service or a
     * failure reports false. Otherwise, connected means any type other than 1.
     */
    public final boolean isNetworkConnected() {
        if (!app.permission.Intrinsics.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            return true;
        }
        final ConnectivityManager mgr = (ConnectivityManager) AppContextHolder.context.getSystemService("connectivity");
        if (mgr == null) {
            return false;
        }
        try {
            return resolveNetworkType(mgr) != 1;
        } catch (final Throwable ignored) {
            ignored.toString();
            return false;
        }
    }

    public static void dispatchSignal(final NetworkStateMonitor monitor, final SignalStrength s) {
        // Queues the reading on this monitor through submit, wrapped in a ScheduledTask built with
        // code 8.
        monitor.submit(new ScheduledTask(monitor, s, 8));
    }
}
