/*
 * A stateless RegisterResult singleton that ActivityActionHandler matches to show the register
 * result with true. Equality is by type, the hash is constant, and toString gives HaveRegistered.
 */
package app.auth;

import register.RegisterResult;

public final class HaveRegisteredScreen extends RegisterResult {
    public static final HaveRegisteredScreen INSTANCE = new HaveRegisteredScreen();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HaveRegisteredScreen) && true;
    }

    @Override
    public final int hashCode() {
        return 1231403610;
    }

    @Override
    public final String toString() {
        return "HaveRegistered";
    }
}
