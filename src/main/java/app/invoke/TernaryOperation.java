package app.invoke;

import app.core.Operation;

public interface TernaryOperation extends Operation {
    /**
     * Parameters run from arg3 down to arg1, so callers must pass them in that order, not in their
     * numeric order.
     */
    Object combine(Object arg3, Object arg2, Object arg1);
}
