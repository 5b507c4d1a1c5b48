/*
 * Auth event that wraps one error value of the IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI type,
 * the same base that OTPFailed and StartLiveNessFailed extend. Equality, hash and text all
 * delegate to that error.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorDialog extends AuthEvent {

    public final androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI error;

    /**
     * There is no null check here. equals tolerates a null error through Intrinsics.areEqual, but
     * hashCode needs error to be non-null.
     */
    public ShowErrorDialog(androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShowErrorDialog)) {
            return false;
        }
        ShowErrorDialog showErrorDialog = (ShowErrorDialog) object;
        if (!Intrinsics.areEqual(this.error, showErrorDialog.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowErrorDialog(error=" + this.error + ")";
    }

}
