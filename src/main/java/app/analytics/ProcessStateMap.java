/*
 * Builds a switch lookup table indexed by ordinal and sized by the array the unboxing helper
 * returns for 5. Ordinals 1 to 4 map to labels 1 to 4, and ordinal 0 maps to label 5.
 */
package app.analytics;

public abstract class ProcessStateMap {
    // Case labels indexed by enum ordinal
    public static final int[] SWITCH_MAP = new int[EnumUnboxing.INSTANCE.values(5).length];

    static {
        try {
            SWITCH_MAP[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinal 0 is set last and gets label 5 rather than 0, so it does not match the
            // default value of unset slots.
            SWITCH_MAP[0] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
