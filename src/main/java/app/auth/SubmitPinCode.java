/*
 * Bundles a screen event that submits an entered PIN code with a check code and the activity it
 * came from. The activity is kept only as a Context. Two events match only when context, pinCode
 * and checkCode all match, compared in that order.
 */
package app.auth;

import android.content.Context;

import java.util.Objects;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class SubmitPinCode
        extends ScreenEvent {

    public final Context context;
    public final String pinCode;
    public final String checkCode;

    public SubmitPinCode(
            MainActivity mainActivity,
            String pinCode,
            String checkCode) {

        // Typed as Context, so anything reading this field sees only the Context API, not
        // MainActivity's own members.
        this.context = mainActivity;
        this.pinCode = pinCode;
        this.checkCode = checkCode;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof SubmitPinCode)) {
            return false;
        }

        SubmitPinCode that =
                (SubmitPinCode) o;

        if (!Objects.equals(this.context, that.context)) {
            return false;
        }

        if (!Objects.equals(this.pinCode, that.pinCode)) {
            return false;
        }

        return Objects.equals(this.checkCode, that.checkCode);
    }

    @Override
    public final int hashCode() {

        // Folds the three hashes with multiplier 31, in the same order equals compares the fields.
        int hash = this.context.hashCode();

        hash = 31 * hash
                + this.pinCode.hashCode();

        hash = 31 * hash
                + this.checkCode.hashCode();

        return hash;
    }

    @Override
    public final String toString() {

        return new StringBuilder()
                .append("SubmitPinCode(context=")
                .append(this.context)
                .append(", pinCode=")
                .append(this.pinCode)
                .append(", checkCode=")
                .append(this.checkCode)
                .append(')')
                .toString();
    }
}
