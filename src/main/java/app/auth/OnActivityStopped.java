/*
 * Defines a stateless singleton screen event whose equals checks only the type, so every
 * OnActivityStopped instance is equal to the shared INSTANCE.
 */
package app.auth;

public final class OnActivityStopped extends ScreenEvent {

    public static final OnActivityStopped INSTANCE = new OnActivityStopped();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnActivityStopped)) {
            return false;
        }
        OnActivityStopped onActivityStopped = (OnActivityStopped) object;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, because all instances are equal.
        return 1463698185;
    }

    @Override
    public final String toString() {
        return "OnActivityStopped";
    }

}
