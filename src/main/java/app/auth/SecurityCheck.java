package app.auth;

import android.content.Context;

import lpt5.n1_2;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * Equality and hash follow context alone. Two checks from one activity are equal.
 */
public final class SecurityCheck extends ScreenEvent {
    public final Context context;

    public SecurityCheck(MainActivity context) {
        super();
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(context, "context");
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
        return n1_2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl(this.context, securityCheck.context);
    }

    public int hashCode() {
        // Needs context non-null, which the constructor enforces.
        return this.context.hashCode();
    }

    public String toString() {
        return "SecurityCheck(context=" + this.context + ")";
    }
}
