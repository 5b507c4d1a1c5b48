package app.ui.result;

/**
 * How a liveness session ended, as LiveNessResult reports it.
 */
public enum ErrorCode {
    COMPLETED, CANCELLED, USER_CANCEL, FAILED, UNKNOWN_ERROR, SSL_ERROR, ZERO_ATTEMPT
}
