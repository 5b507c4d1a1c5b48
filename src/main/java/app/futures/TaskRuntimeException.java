/*
 * Wraps a checked Exception as the cause of an unchecked exception.
 */
package app.futures;

public final class TaskRuntimeException extends RuntimeException {
    public TaskRuntimeException(Exception cause) {
        super(cause);
    }
}
