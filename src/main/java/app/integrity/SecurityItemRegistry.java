package app.integrity;

import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

import data.SecurityItemEntry;

import com.telbetra.security.model.APMSecurityItem;

import util.MapUtils;

import java.util.LinkedHashMap;

/**
 * Global security item registry
 */
public abstract class SecurityItemRegistry {

    /**
     * Shared mutable statics with no synchronization; every reader sees whatever the last writer
     * stored.
     */
    public static String lastScanResult = "";
    public static String lastScanDetail = "";
    public static long lastScanTime = 0;

    public static final LinkedHashMap items;

    static {
        // This array order becomes the iteration order of items, since it is a LinkedHashMap.
        // Adding or removing an entry also means changing the count of 20 passed below.
        SecurityItemEntry[] entries = {
            new SecurityItemEntry(APMSecurityItem.SAFETY_NET, false),

            new SecurityItemEntry(APMSecurityItem.ROOT, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_APP_PACKAGE, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_DANGEROUS_APP, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_APP_PATH, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_RELATED_APP, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_BINARY, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_PROTECTION_PATH, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_TEST_KEY, true),
            new SecurityItemEntry(APMSecurityItem.ROOT_OTA_CERTS, true),

            new SecurityItemEntry(APMSecurityItem.DEBUG, true),
            new SecurityItemEntry(APMSecurityItem.DEBUG_FLAG, true),
            new SecurityItemEntry(APMSecurityItem.DEBUG_DETECT_DEBUGGER, true),
            new SecurityItemEntry(APMSecurityItem.DEBUG_SLOW_CPU, false),
            new SecurityItemEntry(APMSecurityItem.DEBUG_TRACER_PID, true),
            new SecurityItemEntry(APMSecurityItem.DEBUG_DUMMY_PTRACER, false),

            new SecurityItemEntry(APMSecurityItem.INTEGRITY, false),
            new SecurityItemEntry(APMSecurityItem.INTEGRITY_CRC, false),
            new SecurityItemEntry(APMSecurityItem.INTEGRITY_MANIFEST, false),
            new SecurityItemEntry(APMSecurityItem.INTEGRITY_SHA, false),
        };

        // initial capacity sized for the 20 entries
        items = new LinkedHashMap<>(IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.e(20));
        // items is final, but the map stays mutable after class init.
        MapUtils.putAll(items, entries);
    }
}
