/*
 * IllegalStateException built from a message plus either a cause or an int. In the int form, any
 * value other than 2 makes a null message fail Kotlin's non-null parameter check.
 */
package app.futures;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStateException extends IllegalStateException {
    public static final int DEFAULT_KIND = 0;

    public TaskStateException(String message, int i) {
        super(message);
        if (i != 2) {
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }

    public TaskStateException(String message, Exception cause) {
        super(message, cause);
    }
}
