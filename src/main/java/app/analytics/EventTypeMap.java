/*
 * Builds, once at class load, a lookup from CodeSet code positions to case numbers 1 through 5,
 * stored in a shared static array.
 */
package app.analytics;

public abstract class EventTypeMap {
    // Maps CodeSet ordinals to switch case numbers
    public static final int[] switchMap;

    public EventTypeMap() {
    }

    static {
        // There is one slot per code, and any position not assigned below stays 0. For example,
        // position 4 maps to 2.
        int[] type = new int[CodeSet.codes.clone().length];
        try {
            type[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            type[4] = 2;
        } catch (NoSuchFieldError e2) {}
        try {
            type[1] = 3;
        } catch (NoSuchFieldError e3) {}
        try {
            type[2] = 4;
        } catch (NoSuchFieldError e4) {}
        try {
            type[3] = 5;
        } catch (NoSuchFieldError e5) {}
        switchMap = type;
    }
}
