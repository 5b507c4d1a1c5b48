/*
 * Builds a switch lookup table sized by the external enum's values, mapping ordinals 1 and 2 to
 * case labels 1 and 2; every other slot stays 0.
 */
package app.analytics;

public abstract class NavigatorName {
    // Case labels indexed by enum ordinal
    public static final int[] SWITCH_MAP = new int[com.flurry.sdk.p.values().length];

    static {
        try {
            SWITCH_MAP[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
