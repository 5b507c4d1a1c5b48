/*
 * Wraps the two-int max from kotlin.math as a callable function-reference object, so it can be
 * passed wherever an Alias is expected.
 */
package app.layout;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.invoke.Alias;

import kotlin.math.MathKt;

public final class IntMaxFunction extends FunctionReferenceImpl implements Alias {
    public static final IntMaxFunction INSTANCE = new IntMaxFunction();

    public IntMaxFunction() {
        super(2, MathKt.class, "max", "max(II)I", 1);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are unboxed through Number.intValue, so a Double is truncated first; for
        // example, invoke(3, 7.9) yields 7.
        return Integer.valueOf(Math.max(((Number) first).intValue(), ((Number) second).intValue()));
    }
}
