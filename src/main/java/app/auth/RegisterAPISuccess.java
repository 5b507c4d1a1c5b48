/*
 * Marks a successful registration call as a register result with no fields. Every instance equals
 * every other, so INSTANCE can stand in for any of them.
 */
package app.auth;

import register.RegisterResult;

public final class RegisterAPISuccess extends RegisterResult {

    public static final app.auth.RegisterAPISuccess INSTANCE = new app.auth.RegisterAPISuccess();

    @Override
    public final boolean equals(
            final Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof app.auth.RegisterAPISuccess)) {
            return false;
        }

        app.auth.RegisterAPISuccess other = (app.auth.RegisterAPISuccess) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant is enough because equals treats all instances alike.
        return 2080932828;
    }

    @Override
    public final String toString() {
        return "RegisterAPISuccess";
    }
}
