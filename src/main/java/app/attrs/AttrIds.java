/*
 * Exposes one shared public table of twelve integer attribute identifiers in ascending order.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] attrIds = {
            16842948, 16842987, 16842993, 2130969031,
            2130969032, 2130969033, 2130969034, 2130969035,
            2130969183, 2130969468, 2130969526, 2130969536
    };
}
