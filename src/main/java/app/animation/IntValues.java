/*
 * Pairs fraction positions with boxed Integer values for one property; the base class stores all
 * three.
 */
package app.animation;


public final class IntValues extends PropertyValues {
    public IntValues(float[] fractions, TypedProperty property, Integer[] values) {
        super(fractions, property, values);
    }
}
