package app.animation;

import app.properties.FloatProperty;

/**
 * Pairs a FloatProperty with boxed Float values at the given fractions.
 */
public final class FloatValues extends PropertyValues {
    public FloatValues(float[] fractions, FloatProperty property, Float[] values) {
        super(fractions, property, values);
    }
}
