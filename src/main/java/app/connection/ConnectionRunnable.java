/*
 * Runnable that carries out one of three deferred connection actions, chosen by kind, on a target
 * whose expected type depends on kind.
 */
package app.connection;

import app.client.RemoteClient;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionRunnable implements Runnable {
    public final int kind;
    /**
     * The type must match kind: RemoteTaskHandler for 0, ActionTask for 1 and ClientHolder
     * otherwise, or run throws ClassCastException.
     */
    public final Object target;

    public ConnectionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0:
                ((RemoteTaskHandler) target).callback.onFailure(new ConnectionResult(4));
                return;
            case 1:
                ((ActionTask) target).handleConnected();
                return;
            default:
                final RemoteClient client = ((ClientHolder) target).client.client;

                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
        }
    }
}
