/*
 * Defines a stateless singleton RegisterResult value whose equality depends on type alone, so
 * every RegisterAPIFailed compares equal to INSTANCE.
 */
package app.auth;

import register.RegisterResult;

public final class RegisterAPIFailed extends RegisterResult {

    public static final RegisterAPIFailed INSTANCE = new RegisterAPIFailed();

    @Override
    public final boolean equals(Object condition) {
        if (this == condition) {
            return true;
        }
        if (!(condition instanceof RegisterAPIFailed)) {
            return false;
        }
        RegisterAPIFailed registerAPIFailed = (RegisterAPIFailed) condition;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since every instance is equal to
        // every other.
        return 1062138180;
    }

    @Override
    public final String toString() {
        return "RegisterAPIFailed";
    }

}
