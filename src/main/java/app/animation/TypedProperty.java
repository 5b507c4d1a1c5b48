/*
 * Android Property whose declared value class and setter path both come from one int type code,
 * routing boxed values to abstract float or int setters.
 */
package app.animation;

import android.util.Property;

public abstract class TypedProperty extends Property {
    public final int valueType;

    public TypedProperty(String name, int type) {
        // Type 1 declares Integer.class; every other code declares Float.class.
        super(type != 1 ? Float.class : Integer.class, name);
        this.valueType = type;
    }

    @Override // android.util.Property
    public final void set(Object target, Object v) {
        // Code 0 unboxes a Float; any other code unboxes an Integer, so v must match the type or
        // the cast throws ClassCastException.
        switch (this.valueType) {
            case 0:
                setFloatValue(((Float) v).floatValue(), target);
                return;
            default:
                setIntValue(((Integer) v).intValue(), target);
                return;
        }
    }

    public abstract void setFloatValue(float f, Object obj);

    public abstract void setIntValue(int i, Object obj);
}
