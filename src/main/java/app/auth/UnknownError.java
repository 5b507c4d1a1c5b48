/*
 * Stateless singleton marking an unknown error; all instances are equal to each other.
 */
package app.auth;

import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

public final class UnknownError extends IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {
    public static final UnknownError INSTANCE = new UnknownError();

    public UnknownError() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UnknownError;
    }

    public int hashCode() {
        // Fixed hash so that equal instances share one hash code.
        return -1455119040;
    }

    public String toString() {
        return "UnknownError";
    }
}
