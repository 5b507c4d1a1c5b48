/*
 * Declares a kotlin.Function subtype whose invoke takes no arguments and returns Object.
 */
package app.invoke;

import kotlin.Function;

public interface Nullary extends Function {
    Object invoke();
}
