/*
 * Throwable carrying an integer code and its own message field, with value equality over both
 * fields. getMessage returns that field, since the constructor never passes the message to the
 * superclass. The equals, hashCode and toString methods follow a data-class layout.
 */
package app.network;


import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends Throwable {
    public final int code;
    public final String message;

    public NetworkException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkException)) {
            return false;
        }
        NetworkException exception = (NetworkException) other;
        if (this.code != exception.code) {
            return false;
        }
        // areEqual treats two null messages as equal.
        if (!Intrinsics.areEqual(this.message, exception.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.code);
        // Example: code 404 gives 404 * 31 plus the message's hash.
        return (result * 31) + this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NetworkException(code=");
        sb.append(this.code);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }
}
