package app.animation;

import app.properties.IntProperty;

/**
 * Pairs an IntProperty with boxed Integer values at the given fractions.
 */
public final class IntValues extends PropertyValues {
    public IntValues(float[] fractions, IntProperty property, Integer[] values) {
        super(fractions, property, values);
    }
}
