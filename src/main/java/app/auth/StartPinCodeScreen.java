package app.auth;

import lpt5.n1_2;

import th.co.landalio.dipchippoint.model.RegisterOTP;

public final class StartPinCodeScreen extends MainEvent {

    public final RegisterOTP otp;

    public final String verificationId;

    public StartPinCodeScreen(String str, RegisterOTP registerOTP) {
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(registerOTP, "otp");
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
        // Both fields take part, so events differ when either the id or the otp differs.
        if (!n1_2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl(this.verificationId, startPinCodeScreen.verificationId)) {
            return false;
        }
        if (!n1_2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl(this.otp, startPinCodeScreen.otp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constructor passes only otp to n1_2, yet verificationId is dereferenced here.
        // Example: id hash 3, otp hash 4 gives 3*31+4 = 97.
        return this.otp.hashCode() + (this.verificationId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StartPinCodeScreen(verificationId=" + this.verificationId + ", otp=" + this.otp + ")";
    }

}
