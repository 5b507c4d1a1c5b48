/*
 * Sends a StatusEvent built from an enabled flag and a pending message to this handler's dispatch.
 * On construction, it registers a PendingObserver bound to itself with the parent StateRegistry.
 */
package app.analytics;

import android.text.TextUtils;

public final class ReportRelay extends BaseEventHandler
{
    public static final int DEFAULT_KIND = 0;
    public final PendingObserver observer;
    public final StateRegistry parent;
    public String pendingMessage;
    public boolean enabled;

    public ReportRelay(final StateRegistry parent)
    {
        super();
        this.observer = new PendingObserver(this, 1);
        this.parent = parent;
        parent.register(this.observer);
    }

    public static void flushPending(final ReportRelay relay)
    {
        boolean enabled = relay.enabled;
        String fallback = null;
        // TextUtils.isEmpty(null) is true, so this reduces to: flag off, or a non-null pending
        // message. For example, a disabled relay dispatches (null, false), while an enabled relay
        // with no message dispatches nothing.
        if (!enabled || (!enabled || !TextUtils.isEmpty(null) ? null : relay.pendingMessage) != null)
        {
            boolean current;
            // The message is sent only while enabled; otherwise null is sent.
            relay.dispatch(new StatusEvent((current = relay.enabled) && current && TextUtils.isEmpty(null) ? relay.pendingMessage : fallback, current));
        }
    }

    public static boolean isEnabled(final ReportRelay relay)
    {
        return relay.enabled;
    }

    public static void setEnabled(final ReportRelay relay, final boolean enabled)
    {
        relay.enabled = enabled;
    }
}
