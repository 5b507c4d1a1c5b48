/*
 * Empty kotlin.Function subtype; it adds no methods, so any implementor only satisfies Function.
 */
package app.invoke;

import kotlin.Function;

public interface Extension extends Function {
}
