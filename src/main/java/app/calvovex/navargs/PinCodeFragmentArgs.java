/*
 * Holds the two navigation arguments, a verification id string and a RegisterOTP, and rebuilds
 * them from a Bundle. fromBundle checks the keys in order and throws IllegalArgumentException on
 * any missing key or null value, so an instance it returns has both fields non-null. equals,
 * hashCode and toString all work over just these two fields.
 */
package app.calvovex.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.RegisterOTP;

public final class PinCodeFragmentArgs
        implements NavArgs {
    public final String verificationId;

    public final RegisterOTP otp;

    public PinCodeFragmentArgs(String verificationId, RegisterOTP otp) {
        this.verificationId = verificationId;
        this.otp = otp;
    }

    public static final PinCodeFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so that the RegisterOTP stored under otp can be
        // rebuilt with this app's classes.
        bundle.setClassLoader(PinCodeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("verificationId")) {
            throw new IllegalArgumentException("Required argument \"verificationId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("verificationId");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"verificationId\" is marked as non-null but was passed a null value.");
        } else if (!bundle.containsKey("otp")) {
            throw new IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(RegisterOTP.class) || Serializable.class.isAssignableFrom(RegisterOTP.class)) {
            RegisterOTP registerOTP = (RegisterOTP) bundle.get("otp");
            if (registerOTP == null) {
                throw new IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.");
            }
            return new PinCodeFragmentArgs(string, registerOTP);
        } else {
            throw new UnsupportedOperationException(RegisterOTP.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinCodeFragmentArgs)) {
            return false;
        }
        PinCodeFragmentArgs pinCodeFragmentArgs = (PinCodeFragmentArgs) obj;
        // Intrinsics.areEqual compares the two values null-safely with equals.
        if (!Intrinsics.areEqual(this.verificationId, pinCodeFragmentArgs.verificationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otp, pinCodeFragmentArgs.otp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the verificationId hash plus the otp hash, so hashes 2 and 5 give
        // 67. Both fields must be non-null here, which fromBundle guarantees.
        return this.otp.hashCode() + (this.verificationId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PinCodeFragmentArgs(verificationId=" + this.verificationId + ", otp=" + this.otp + ')';
    }
}
