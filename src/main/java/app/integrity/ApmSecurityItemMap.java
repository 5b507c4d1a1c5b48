/*
 * Builds a lookup once, when the class loads, that gives each security item's ordinal a case
 * number from 1 to 9. A switch can then branch on plain integers instead of on enum constants. Any
 * ordinal without an entry reads as 0.
 */
package app.integrity;

import com.telbetra.security.model.APMSecurityItem;

// Maps each security item's ordinal to its case number in a switch.
public abstract class ApmSecurityItemMap {
    public static final int[] $SwitchMap$com$agm$security$model$APMSecurityItem;

    static {
        // The array is sized by the enum's value count at run time, so every ordinal is a valid
        // index.
        int[] cases = new int[APMSecurityItem.values().length];
        // Each assignment has its own try. If a constant is missing at run time, the
        // NoSuchFieldError skips only that case and the other cases are still set.
        try {
            cases[APMSecurityItem.ROOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_APP_PACKAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_DANGEROUS_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_APP_PATH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_RELATED_APP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_PROTECTION_PATH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_BINARY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_TEST_KEY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[APMSecurityItem.ROOT_OTA_CERTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$agm$security$model$APMSecurityItem = cases;
    }
}
