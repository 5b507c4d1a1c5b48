package app.logsync;

/**
 * Unchecked wrapper that keeps the underlying exception as its cause.
 */
public abstract class SyncException extends RuntimeException {
    public SyncException(Exception baseException) {
        super(baseException);
    }
}
