package app.invoke;

import app.core.Operation;

public interface Alias extends Operation {
    /**
     * Shares the name invoke with Unary and Nullary, so one class may implement them all as
     * overloads.
     */
    Object invoke(Object arg1, Object arg2);
}
