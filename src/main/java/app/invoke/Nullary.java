package app.invoke;

import app.core.Operation;

public interface Nullary extends Operation {
    /**
     * Takes no arguments, so any input must come from the implementing object's own state.
     */
    Object invoke();
}
