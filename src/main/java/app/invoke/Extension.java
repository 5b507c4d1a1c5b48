package app.invoke;

import app.core.Operation;

/**
 * Declares no methods of its own, so implementers carry only the Operation contract.
 */
public interface Extension extends Operation {
}
