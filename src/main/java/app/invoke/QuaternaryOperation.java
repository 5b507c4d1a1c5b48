/*
 * Declares a kotlin.Function subtype with transform4, taking four untyped arguments, returning
 * Object.
 */
package app.invoke;

import kotlin.Function;

public interface QuaternaryOperation extends Function {
    Object transform4(Object arg1, Object arg2, Object arg3, Object arg4);
}
