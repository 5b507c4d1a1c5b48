package app.invoke;

import app.core.Operation;

import java.io.Serializable;

public interface SerializableOperation extends Operation {
    /**
     * Only the fifth argument must be Serializable; the first four accept any Object.
     */
    Object transform5(Object arg1, Object arg2, Object arg3, Object arg4, Serializable token);
}
