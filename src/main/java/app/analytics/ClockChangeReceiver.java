/*
 * Listens for a system broadcast chosen by mode and passes requests on to the base channel. When
 * mode is 1, the constructor registers a UsbReceiver tagged 4 for time-zone changes. For any other
 * mode it registers one tagged 2 for locale changes. handle runs the base handling and then queues
 * an ActionTask whose code depends on mode.
 */
package app.analytics;

import app.core.AppContextHolder;

import android.content.Context;
import android.content.IntentFilter;
import app.usb.UsbReceiver;

public final class ClockChangeReceiver extends BaseChannel {
    public static final int MODE_DEFAULT = 0;
    private static final int MODE_TIMEZONE = 1;
    public final int mode;

    public ClockChangeReceiver(int mode) {
        this.mode = mode;
        if (mode != MODE_TIMEZONE) {
            final UsbReceiver receiver = new UsbReceiver(this, 2);
            final Context context = AppContextHolder.context;
            final IntentFilter intentFilter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
            // Registration is skipped when no application context has been stored yet, so this
            // instance then receives no broadcasts.
            if (context != null) {
                context.registerReceiver(receiver, intentFilter);
            }
            return;
        }
        final UsbReceiver receiver2 = new UsbReceiver(this, 4);
        final Context context2 = AppContextHolder.context;
        final IntentFilter intentFilter2 = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
        if (context2 != null) {
            context2.registerReceiver(receiver2, intentFilter2);
        }
    }

    @Override
    public final void handle(final ResultCallback callback) {
        // Mode 0 queues code 6, and every other mode, including 1, queues code 12.
        switch (this.mode) {
            default: {
                super.handle(callback);
                this.dispatch(new ActionTask(this, callback, 12));
                return;
            }
            case MODE_DEFAULT: {
                super.handle(callback);
                this.dispatch(new ActionTask(this, callback, 6));
            }
        }
    }
}
