/*
 * Defines a stateless singleton of the IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI type whose
 * equality depends on type alone, so any two OTPFailed objects compare equal.
 */
package app.auth;

public final class OTPFailed extends androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {

    public static final OTPFailed INSTANCE = new OTPFailed();

    @Override
    public final boolean equals(Object condition) {
        if (this == condition) {
            return true;
        }
        if (!(condition instanceof OTPFailed)) {
            return false;
        }
        OTPFailed oTPFailed = (OTPFailed) condition;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equals, which treats every OTPFailed as equal.
        return -597894874;
    }

    @Override
    public final String toString() {
        return "OTPFailed";
    }

}
