/*
 * Exposes a shared static array of five int codes, one through five.
 */
package app.analytics;

public abstract class CodeSet {
    public static final int[] codes = new int[]{0x1, 0x2, 0x3, 0x4, 0x5};

    protected CodeSet() {
    }
}
