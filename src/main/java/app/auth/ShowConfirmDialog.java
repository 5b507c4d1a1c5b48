/*
 * Carries an authentication event that asks for a confirmation dialog, with the register result
 * that picks the dialog's kind. Equality, hashing and the text form depend only on that one
 * result.
 */
package app.auth;

import register.RegisterResult;

import java.util.Objects;

public final class ShowConfirmDialog extends AuthEvent {

    public final RegisterResult mainDialogType;

    public ShowConfirmDialog(RegisterResult mainDialogType) {
        this.mainDialogType = mainDialogType;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof ShowConfirmDialog)) {
            return false;
        }

        ShowConfirmDialog that =
                (ShowConfirmDialog) o;

        // Objects.equals lets two events whose results are both null still compare equal.
        return Objects.equals(this.mainDialogType, that.mainDialogType);
    }

    @Override
    public final int hashCode() {
        return this.mainDialogType.hashCode();
    }

    @Override
    public final String toString() {

        // Builds text such as ShowConfirmDialog(mainDialogType=...) from the result's own
        // toString.
        return new StringBuilder()
                .append("ShowConfirmDialog(mainDialogType=")
                .append(this.mainDialogType)
                .append(')')
                .toString();
    }
}
