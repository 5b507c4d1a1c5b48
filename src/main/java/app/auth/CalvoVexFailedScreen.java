/*
 * A stateless singleton used as an error value. Every instance is equal to any other by type
 * alone, shares one constant hash, and prints as DoCalvoVexFailed.
 */
package app.auth;

public final class CalvoVexFailedScreen extends androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {
    public static final CalvoVexFailedScreen INSTANCE = new CalvoVexFailedScreen();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CalvoVexFailedScreen) && true;
    }

    @Override
    public final int hashCode() {
        return -1147677913;
    }

    @Override
    public final String toString() {
        return "DoCalvoVexFailed";
    }
}
