/*
 * Builds a two-entry map of the current screen and an elapsed time under a caller-chosen key, then
 * hands it to the shared EventLogger as a foreground-time event. It also declares public fields
 * for a session, a timer, foreground start and elapsed times, a screen count and a tracking flag.
 */
package app.analytics;

import java.util.HashMap;

public final class AnalyticsTracker {
    public static AnalyticsTracker instance;

    public Session session;
    public ForegroundTimer foregroundTimer;

    public boolean isTrackingForeground = false;

    public long foregroundStartTime = 0L;
    public long foregroundTime = 0L;

    public int screenCount = 0;

    public boolean screenTracking = false;

    public final HashMap map = new HashMap<>();

    // Logs the foreground time together with the current screen, if the feature flag is set
    public static void reportForegroundTime(long time, String name, String value) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("fl.current.screen", value);
        // The time is stored as decimal text, so 1500 becomes "1500".
        hashMap.put(name, Long.toString(time));

        EventLogger logger = EventLogger.getInstance();
        // The event is logged only when this check with argument 16 returns true; otherwise the
        // map is dropped.
        if (!androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl(16)) {
            logger.getClass();
        } else {
            logger.logEvent("Flurry.ForegroundTime", 6, hashMap, false, false);
        }
    }
}
