/*
 * Auth event carrying an optional verification id and a required RegisterOTP. Two events are equal
 * only when both the id and the otp are equal, checked in that order.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.RegisterOTP;

public final class StartPinCodeScreen extends AuthEvent {

    public final RegisterOTP otp;

    public final String verificationId;

    /**
     * The arguments arrive as id first, then otp. Only otp is checked for null, so callers may
     * pass a null verificationId.
     */
    public StartPinCodeScreen(String str, RegisterOTP registerOTP) {
        Intrinsics.checkNotNullParameter(registerOTP, "otp");
        this.verificationId = str;
        this.otp = registerOTP;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StartPinCodeScreen)) {
            return false;
        }
        StartPinCodeScreen startPinCodeScreen = (StartPinCodeScreen) object;
        if (!Intrinsics.areEqual(this.verificationId, startPinCodeScreen.verificationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otp, startPinCodeScreen.otp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constructor passes only otp to Intrinsics, so a null verificationId hashes as 0.
        // Example: id hash 3, otp hash 4 gives 3*31+4 = 97.
        return this.otp.hashCode() + ((this.verificationId == null ? 0 : this.verificationId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // Example: an id "abc" prints as StartPinCodeScreen(verificationId=abc, otp=...), followed
        // by the otp's own string form. A null id prints as null.
        return "StartPinCodeScreen(verificationId=" + this.verificationId + ", otp=" + this.otp + ")";
    }

}
