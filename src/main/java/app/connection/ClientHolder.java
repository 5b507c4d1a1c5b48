/*
 * Immutable wrapper holding one client, which ConnectionRunnable's default branch disconnects.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zabq;

public final class ClientHolder {
    public final zabq client;

    public ClientHolder(zabq client) {
        this.client = client;
    }
}
