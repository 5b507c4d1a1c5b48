package app.invoke;

import app.core.Operation;

/**
 * Empty marker type; implementing it adds no methods beyond Operation.
 */
public interface Marker1 extends Operation {}
