/*
 * Declares a kotlin.Function subtype whose invoke takes one untyped argument and returns Object.
 */
package app.invoke;

import kotlin.Function;

public interface Unary extends Function {
    Object invoke(Object arg);
}
