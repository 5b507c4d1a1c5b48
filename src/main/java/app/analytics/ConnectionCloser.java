/*
 * Disconnects a report task's HTTP connection on a separate thread and swallows any error thrown
 * while doing so.
 */
package app.analytics;

import java.net.HttpURLConnection;

public final class ConnectionCloser extends Thread {
    public final HttpReportTask owner;

    public ConnectionCloser(HttpReportTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // Read once into a local, so the null check and disconnect use the same reference.
            HttpURLConnection conn = this.owner.connection;
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Throwable th) {
        }
    }
}
