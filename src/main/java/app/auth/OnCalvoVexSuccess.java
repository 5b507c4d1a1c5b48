/*
 * Screen event carrying a context together with a status string and a next-process string.
 * Equality compares context, then status, then nextProcess, and hashCode folds the three hashes in
 * that same order with the multiplier 31.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class OnCalvoVexSuccess extends ScreenEvent {

    public final Context activity;

    public final String nextProcess;

    public final String status;

    /**
     * The constructor takes a MainActivity but stores it as a plain Context, with no null checks.
     * The two strings may be null, but activity must be non-null for hashCode to work.
     */
    public OnCalvoVexSuccess(MainActivity activity, String str, String str2) {
        this.activity = activity;
        this.status = str;
        this.nextProcess = str2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnCalvoVexSuccess)) {
            return false;
        }
        OnCalvoVexSuccess onCalvoVexSuccess = (OnCalvoVexSuccess) object;
        if (!Intrinsics.areEqual(this.activity, onCalvoVexSuccess.activity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, onCalvoVexSuccess.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextProcess, onCalvoVexSuccess.nextProcess)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.activity.hashCode() * 31;
        String str = this.status;
        int i = 0;
        // A null string contributes 0. Example: activity hash 1, status hash 2, nextProcess null
        // gives (1*31+2)*31+0 = 1023.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.nextProcess;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // The activity field is printed under the label context.
        StringBuilder sb = new StringBuilder("OnCalvoVexSuccess(context=");
        sb.append(this.activity);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", nextProcess=");
        sb.append(this.nextProcess);
        sb.append(')');
        return sb.toString();
    }

}
