/*
 * Screen event carrying the MainActivity context; it has the same shape as NavigationStep but is a
 * distinct type, so the two never compare equal.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class SecurityCheck extends ScreenEvent {
    public final Context context;

    public SecurityCheck(MainActivity context) {
        super();
        // A null context is rejected here, which keeps hashCode below free of null checks.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityCheck)) {
            return false;
        }
        SecurityCheck securityCheck = (SecurityCheck) obj;
        return Intrinsics.areEqual(this.context, securityCheck.context);
    }

    public int hashCode() {
        return this.context.hashCode();
    }

    public String toString() {
        return "SecurityCheck(context=" + this.context + ")";
    }
}
