/*
 * Wraps session data in the jn superclass; a() always returns jo.d, and create() builds that data
 * from three longs and an int.
 */
package app.analytics;

public final class SessionReport extends com.flurry.sdk.jn {
    public SessionReport(com.flurry.sdk.jh sessionData) {
        super(sessionData);
    }

    public static SessionReport create(long j, long j2, long j3, int i) {
        return new SessionReport(new com.flurry.sdk.jh(j, j2, j3, i));
    }

    @Override
    public final com.flurry.sdk.jo a() {
        return com.flurry.sdk.jo.d;
    }
}
