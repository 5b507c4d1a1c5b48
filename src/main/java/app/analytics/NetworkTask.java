/*
 * Runs one report request: it skips the request when no URL is set or settings disable reporting,
 * otherwise adjusts the status and calls performRequest.
 */
package app.analytics;

import android.util.Log;

import app.bridge.ReportRecord;
import app.swipe.LogLevels;

public final class NetworkTask extends HttpReportTask {

    public byte[] payload;
    public FontUtils listener;
    public Object tag;
    public BlockOptions callback;
    public ReportRecord.FragmentBridge mode;

    @Override
    public final void run() {
        queue = new ListenerQueue(this, 0);
        FontWrapper report = watchdog;
        try {
            if (url == null || !ConfigHolder.preferences().settings.enabled) {
                return;
            }
            // A status of 0, or one accepted by LogLevels.check(1, status), is replaced by 2.
            if (status == 0 || LogLevels.check(1, status)) {
                status = 2;
            }
            performRequest();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            if (connection != null) {
                connection.getReadTimeout();
                connection.getConnectTimeout();
            }
        } finally {
            // This also runs after the early return, so the watchdog is always released and
            // dispatchReport is always called.
            report.release();
            dispatchReport();
        }
    }
}
