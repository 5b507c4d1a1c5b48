/*
 * Declares a kotlin.Function subtype whose invoke takes two untyped arguments and returns Object.
 */
package app.invoke;

import kotlin.Function;

public interface Alias extends Function {
    Object invoke(Object arg1, Object arg2);
}
