/*
 * Checked exception holding a message; a null message fails Kotlin's non-null parameter check.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class ServerException extends Exception {
    public ServerException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
