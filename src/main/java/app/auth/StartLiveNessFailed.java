/*
 * Failure value of the IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI type that carries a non-null
 * reason string, so it can be handed to ShowErrorDialog. Equality and hash depend on the reason
 * alone.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class StartLiveNessFailed extends androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {

    public final String reason;

    public StartLiveNessFailed(String str) {
        // The null check here guarantees that hashCode can call reason.hashCode() directly.
        Intrinsics.checkNotNullParameter(str, "reason");
        this.reason = str;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StartLiveNessFailed)) {
            return false;
        }
        StartLiveNessFailed startLiveNessFailed = (StartLiveNessFailed) object;
        if (!Intrinsics.areEqual(this.reason, startLiveNessFailed.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        // Example: a reason of "timeout" yields the string StartLiveNessFailed(reason=timeout).
        StringBuilder stringBuilder = new StringBuilder("StartLiveNessFailed(reason=");
        stringBuilder.append(this.reason);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
