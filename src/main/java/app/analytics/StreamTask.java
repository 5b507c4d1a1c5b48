/*
 * Runs one of two jobs, chosen by kind. Kind 0 reads message as a Context and flags as a bit set
 * that can resolve an installation slot, start the shared MemoryReporter and mark the shared
 * AnalyticsTracker as in the foreground. Any other kind reads bridge as a FragmentBridge that
 * carries a streaming HTTP error. Depending on the settings flag, that error is either passed on
 * in one call or stored as last-error values.
 */
package app.analytics;

import android.content.Context;
import app.bridge.FragmentBridge;

public final class StreamTask extends ReportTask
{
    public final int kind;
    public final Object bridge;
    public final int flags;
    public final Object message;

    public StreamTask(final Object bridge, final int flags, final Object message, final int kind)
    {
        super();
        this.kind = kind;
        this.bridge = bridge;
        this.flags = flags;
        this.message = message;
    }

    @Override
    public final void execute()
    {
        switch (this.kind) {
            default: {
                FragmentBridge fragmentBridge = (FragmentBridge) this.bridge;
                SenderContext senderContext = (SenderContext) fragmentBridge.sender;
                // The casts throw ClassCastException if bridge, sender, message or reportId is not
                // of the expected type.
                String errorMessage = SenderContext.formatMessage((String) this.message);
                String reportId = (String) fragmentBridge.reportId;
                senderContext.getClass();
                // When the setting is on, the code in flags, the formatted message and the report
                // id go to a single call. Otherwise, the three values are stored under the
                // last_streaming_http keys.
                if (ServiceRegistry.getInstance().settings.enabled.get()) {
                    androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(this.flags, errorMessage, reportId, true);
                    return;
                }
                androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl(this.flags, "last_streaming_http_error_code");
                androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI("last_streaming_http_error_message", errorMessage);
                androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI("last_streaming_http_report_identifier", reportId);
                return;
            }

            case 0: {
                // Any nonzero flags trigger the slot lookup, including a value such as 4 that sets
                // neither checked bit.
                if (this.flags != 0)
                {
                    InstallationRegistry.getInstance().resolveSlot(((Context)this.message), null);
                }

                // For example, flags 3 resolves the slot, starts the reporter and sets the
                // tracker, while flags 2 resolves the slot and sets only the tracker.
                if ((this.flags & 1) == 1)
                {
                    MemoryReporter previous = MemoryReporter.instance;
                    MemoryReporter memoryReporter;
                    // Lazily creates the shared reporter.
                    synchronized (MemoryReporter.class)
                    {
                        if (MemoryReporter.instance == null)
                        {
                            MemoryReporter.instance = new MemoryReporter();
                        }
                        memoryReporter = MemoryReporter.instance;
                    }

                    // The reporter is marked started before the pending check, so a reporter that
                    // is already pending flushes at once.
                    memoryReporter.started = true;
                    if (memoryReporter.pending)
                    {
                        memoryReporter.flush();
                    }
                }

                if ((this.flags & 2) == 2)
                {
                    AnalyticsTracker analyticsTracker;
                    // Lazily creates the shared tracker.
                    synchronized (AnalyticsTracker.class)
                    {
                        if (AnalyticsTracker.instance == null)
                        {
                            AnalyticsTracker.instance = new AnalyticsTracker();
                        }
                        analyticsTracker = AnalyticsTracker.instance;
                    }

                    // Only the flag is set here; no other tracker method is called.
                    analyticsTracker.foregroundActive = true;
                }
                return;
            }
        }
    }
}
