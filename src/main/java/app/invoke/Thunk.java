package app.invoke;

import app.core.Operation;

/**
 * Adds no methods; membership in this type is its only effect.
 */
public interface Thunk extends Operation  {
}
