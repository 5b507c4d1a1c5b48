/*
 * Plain holder that pairs a MethodRef with its argument array and has no behaviour of its own.
 */
package app.state;

import app.reflect.MethodRef;

public final class StateHolder {
    public MethodRef method;
    public Object[] args;
}
