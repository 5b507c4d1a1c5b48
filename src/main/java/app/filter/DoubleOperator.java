/*
 * Adapts a Kotlin one-argument function to Java's DoubleUnaryOperator: each call boxes the
 * operand, invokes the function and unboxes the Number it returns.
 */
package app.filter;


import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleOperator implements DoubleUnaryOperator {

    public final int index;
    public final Function1 function;

    public DoubleOperator(int index, Function1 function) {

        this.index = index;
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double operand) {
        int index = this.index;
        Function1 function = this.function;

        // Both branches run the same code, so any index value gives the same result; a null
        // function is caught here on first use, not at construction.
        return switch (index) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The function must return a non-null Number, or the cast or unboxing throws.
                yield ((Number) function.invoke(operand)).doubleValue();
            }
            default -> {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                yield ((Number) function.invoke(operand)).doubleValue();
            }
        };
    }
}
