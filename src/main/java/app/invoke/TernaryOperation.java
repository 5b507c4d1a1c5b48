/*
 * Declares combine over three Objects; parameters run arg3, arg2, arg1, so the first is arg3.
 */
package app.invoke;

import kotlin.Function;

public interface TernaryOperation extends Function {
    Object combine(Object arg3, Object arg2, Object arg1);
}
