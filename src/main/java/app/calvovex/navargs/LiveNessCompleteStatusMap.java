/*
 * Builds, once at class load, a table that turns each LiveNessCompleteStatus ordinal into a case
 * number from 1 to 4 so code can branch on status with a plain int switch.
 */
package app.calvovex.navargs;

import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;

/** Switch case numbers indexed by {@link LiveNessCompleteStatus} ordinal. */
public abstract class LiveNessCompleteStatusMap {
    public static final int[] SWITCH_MAP;

    static {
        // The table is sized to the enum's constant count at run time, and any status not set
        // below keeps 0. A constant missing at run time throws NoSuchFieldError, which the empty
        // catch absorbs so that only its entry is skipped.
        int[] map = new int[LiveNessCompleteStatus.values().length];
        try {
            map[LiveNessCompleteStatus.verified.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveNessCompleteStatus.failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveNessCompleteStatus.completed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveNessCompleteStatus.zeroAttempt.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }
}
