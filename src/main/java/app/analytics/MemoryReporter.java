/*
 * Measures cold-start cost. recordMemoryStats writes elapsed time and memory growth since the
 * stored start time and baselines into pendingStats under keys the caller chooses. flush sends the
 * collected map to an analytics logger as one event and then empties it. The caller must set
 * startNanos, javaBaseline and nativeBaseline before recording, because unset fields are zero and
 * the differences are then taken against zero.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Objects;
import com.flurry.sdk.gn.a;

public final class MemoryReporter
{
    public static MemoryReporter instance;
    public static final long processStartNanos;
    public long javaBaseline;
    public long nativeBaseline;
    public final HashMap pendingStats;
    public com.flurry.sdk.dj.a reporter;
    public boolean reported;
    public boolean started;
    public long startNanos;

    static {
        processStartNanos = System.nanoTime();
    }

    public MemoryReporter() {
        this.started = false;
        this.reported = false;
        this.pendingStats = new HashMap();
    }

    // Stores elapsed milliseconds, Java heap growth and system memory growth (both clamped at zero)
    public static void recordMemoryStats(final MemoryReporter memoryReporter, final Context context, final String s, final String s2, final String s3) {
        // Converts nanoseconds to whole milliseconds by truncation: 2,499,000 ns gives 2.499,
        // which becomes 2.
        final long n = (long)((System.nanoTime() - memoryReporter.startNanos) / 1000000.0);
        final Runtime runtime = Runtime.getRuntime();
        final long n2 = runtime.totalMemory() - runtime.freeMemory() - memoryReporter.javaBaseline;
        long n3;
        if (n2 < 0L) {
            n3 = 0L;
        }
        else {
            n3 = n2;
        }
        final ActivityManager.MemoryInfo memoryInfo = com.flurry.sdk.dk.a(context);
        // Device-wide memory in use (total minus available) beyond the native baseline.
        final long n4 = memoryInfo.totalMem - memoryInfo.availMem - memoryReporter.nativeBaseline;
        long n5;
        if (n4 >= 0L) {
            n5 = n4;
        }
        else {
            n5 = 0L;
        }
        final HashMap pendingStats = memoryReporter.pendingStats;
        pendingStats.put(s, Long.toString(n));
        pendingStats.put(s2, Long.toString(n3));
        pendingStats.put(s3, Long.toString(n5));
    }

    public final synchronized void flush() {
        if (this.pendingStats.isEmpty()) {
            return;
        }
        Objects.toString(this.pendingStats);
        final com.flurry.sdk.a logger = com.flurry.sdk.a.a();
        final HashMap<String, String> hashMap = this.pendingStats;
        if (com.flurry.sdk.dy.a(16)) {
            logger.a("Flurry.ColdStartTime", a.f, hashMap, false, false);
        }
        // The map is cleared even when the logging check fails, so those figures are dropped
        // rather than retried.
        this.pendingStats.clear();
    }
}
