/*
 * Declares a kotlin.Function subtype whose transform5 takes four Objects plus a Serializable.
 */
package app.invoke;

import kotlin.Function;

import java.io.Serializable;

public interface SerializableOperation extends Function {
    Object transform5(Object arg1, Object arg2, Object arg3, Object arg4, Serializable token);
}
