/*
 * Pairs fraction positions with boxed Float values for one property; the base class stores all
 * three.
 */
package app.animation;


public final class FloatValues extends PropertyValues {
    public FloatValues(float[] fractions, TypedProperty property, Float[] values) {
        super(fractions, property, values);
    }
}
