package app.analytics;

public final class SessionReport extends TrackedEvent {
    public SessionReport(SessionData sessionData) {
        super(sessionData);
    }

    /**
     * Values go to SessionData in the order given; the report uses the SESSION_ID frame.
     */
    public static SessionReport create(long j, long j2, long j3, int i) {
        return new SessionReport(new SessionData(j, j2, j3, i));
    }

    @Override
    public final EventFrame getEventType() {
        return EventFrame.SESSION_ID;
    }
}
