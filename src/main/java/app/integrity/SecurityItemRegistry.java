/*
 * Holds process-wide static state: a table mapping each APMSecurityItem to a boolean flag, plus
 * the text, detail and time of the last scan. The table is filled once by the static initializer
 * when the class loads. Because it is a LinkedHashMap, iteration follows the listed order: the
 * safety-net item, then the root, debug and integrity groups.
 */
package app.integrity;

import kotlin.Pair;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

/**
 * Global security item registry
 */
public abstract class SecurityItemRegistry {

    /**
     * These start as empty strings and zero; this class only declares them, so any later value is
     * assigned from outside.
     */
    public static String lastScanResult = "";
    public static String lastScanDetail = "";
    public static long lastScanTime = 0;

    public static final LinkedHashMap items;

    static {
        Pair[] entries = {
            new Pair(APMSecurityItem.SAFETY_NET, false),

            new Pair(APMSecurityItem.ROOT, true),
            new Pair(APMSecurityItem.ROOT_APP_PACKAGE, true),
            new Pair(APMSecurityItem.ROOT_DANGEROUS_APP, true),
            new Pair(APMSecurityItem.ROOT_APP_PATH, true),
            new Pair(APMSecurityItem.ROOT_RELATED_APP, true),
            new Pair(APMSecurityItem.ROOT_BINARY, true),
            new Pair(APMSecurityItem.ROOT_PROTECTION_PATH, true),
            new Pair(APMSecurityItem.ROOT_TEST_KEY, true),
            new Pair(APMSecurityItem.ROOT_OTA_CERTS, true),

            new Pair(APMSecurityItem.DEBUG, true),
            new Pair(APMSecurityItem.DEBUG_FLAG, true),
            new Pair(APMSecurityItem.DEBUG_DETECT_DEBUGGER, true),
            new Pair(APMSecurityItem.DEBUG_SLOW_CPU, false),
            new Pair(APMSecurityItem.DEBUG_TRACER_PID, true),
            new Pair(APMSecurityItem.DEBUG_DUMMY_PTRACER, false),

            new Pair(APMSecurityItem.INTEGRITY, false),
            new Pair(APMSecurityItem.INTEGRITY_CRC, false),
            new Pair(APMSecurityItem.INTEGRITY_MANIFEST, false),
            new Pair(APMSecurityItem.INTEGRITY_SHA, false),
        };

        // initial capacity sized for the 20 entries
        items = new LinkedHashMap<>(MapsKt.mapCapacity(20));
        // mapCapacity(20) yields 27, so the 20 pairs fit without a resize; putAll inserts in array
        // order, and a repeated key would keep its first position but take the later flag.
        MapsKt.putAll(items, entries);
    }
}
