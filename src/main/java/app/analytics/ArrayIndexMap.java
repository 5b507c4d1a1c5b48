/*
 * Holds a lookup table sized to the number of values of an SDK enum. The static block fills it
 * once, when the class loads.
 */
package app.analytics;


public abstract class ArrayIndexMap {
    /**
     * Slots 2 to 5 hold 1 to 4 and slot 1 holds 5; all other slots stay 0.
     */
    public static final int[] ordinalMap = new int[com.flurry.sdk.de.a.values().length];

    static {
        try {
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
