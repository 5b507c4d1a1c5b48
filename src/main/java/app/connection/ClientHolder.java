package app.connection;

/**
 * Lets ConnectionRunnable's default branch reach the wrapped ActionTask's client to disconnect it.
 */
public final class ClientHolder {
    public final ActionTask client;

    public ClientHolder(ActionTask client) {
        this.client = client;
    }
}
