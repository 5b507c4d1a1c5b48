/*
 * Holds fraction positions, a typed property and the matching values as public final fields;
 * subclasses fix the value type.
 */
package app.animation;

import android.util.Property;

public abstract class PropertyValues {
    public final float[] fractions;
    public final Property property;
    public final Object[] values;

    /**
     * The arrays are kept by reference, so later changes the caller makes to them show through
     * here.
     */
    public PropertyValues(float[] fractions, TypedProperty property, Object[] values) {
        this.fractions = fractions;
        this.property = property;
        this.values = values;
    }
}
