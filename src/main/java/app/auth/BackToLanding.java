/*
 * Defines a field-free authentication event whose instances all compare equal to one another. One
 * shared INSTANCE can therefore serve every use, and a constant hash code stays consistent with
 * equals.
 */
package app.auth;

public final class BackToLanding extends AuthEvent {

    public static final app.auth.BackToLanding INSTANCE = new app.auth.BackToLanding();

    public BackToLanding() {
    }

    @Override
    public final boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof app.auth.BackToLanding)) {
            return false;
        }

        app.auth.BackToLanding other = (app.auth.BackToLanding) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1342608468;
    }

    @Override
    public final String toString() {
        return "BackToLanding";
    }
}
