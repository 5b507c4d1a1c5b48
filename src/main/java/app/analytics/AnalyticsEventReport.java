package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsEventReport extends TrackedEvent {
    /**
     * Process-wide counter, starting at 0 and incremented before each event is built.
     */
    public static final AtomicInteger sequence = new AtomicInteger(0);

    public AnalyticsEventReport(EventPayload eventPayload) {
        super(eventPayload);
    }

    @Override
    public final EventFrame getEventType() {
        return EventFrame.ANALYTICS_EVENT;
    }
}
