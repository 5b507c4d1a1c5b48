/*
 * Screen event that carries one non-null Android Context. Two events are equal when their contexts
 * are equal, and the hash and string forms come from that context alone.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class OnActivityResult extends ScreenEvent {

    public final Context context;

    public OnActivityResult(Context context) {
        // Rejecting a null context here is what lets hashCode call context.hashCode() without its
        // own null check.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnActivityResult)) {
            return false;
        }
        OnActivityResult onActivityResult = (OnActivityResult) object;
        if (!Intrinsics.areEqual(this.context, onActivityResult.context)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.context.hashCode();
    }

    @Override
    public final String toString() {
        return "OnActivityResult(context=" + this.context + ")";
    }

}
