/*
 * IllegalStateException whose message is kept in its own field and returned by getMessage.
 */
package codec;

public final class InvalidStateException extends IllegalStateException {
    public final String detail;

    public InvalidStateException( String message) {

        // A null message throws here, so detail is never null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        super();
        this.detail = message;
    }

    @Override
    public final String getMessage() {
        return this.detail;
    }
}
