package app.layout;

/**
 * Implementations supply a cached value and build a result from one long argument.
 */
public interface MeasureCallback {

    Object getCachedValue();

    NetworkMonitor measure(long value);
}
