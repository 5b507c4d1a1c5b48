/*
 * Empty kotlin.Function subtype with no methods, usable only as a type tag.
 */
package app.invoke;

import kotlin.Function;

public interface Thunk extends Function  {
}
