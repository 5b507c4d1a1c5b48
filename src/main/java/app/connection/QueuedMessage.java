/*
 * Immutable message pairing a MethodInvocation with a kind, a time in milliseconds and a priority;
 * ResultDispatcher builds one for each reported call.
 */
package app.connection;

import com.google.android.gms.common.internal.MethodInvocation;

public final class QueuedMessage {
    public final MethodInvocation message;
    public final int kind;
    public final long timeMillis;
    public final int priority;

    public QueuedMessage(MethodInvocation message, int kind, long timeMillis, int priority) {
        this.message = message;
        this.kind = kind;
        this.timeMillis = timeMillis;
        this.priority = priority;
    }
}
