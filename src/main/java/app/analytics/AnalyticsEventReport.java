/*
 * Wraps an event payload in the jn superclass; a() always returns jo.g, and the shared sequence
 * counter numbers each recorded event.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsEventReport extends com.flurry.sdk.jn {
    public static final AtomicInteger sequence = new AtomicInteger(0);

    public AnalyticsEventReport(com.flurry.sdk.gn eventPayload) {
        super(eventPayload);
    }

    @Override
    public final com.flurry.sdk.jo a() {
        return com.flurry.sdk.jo.g;
    }
}
