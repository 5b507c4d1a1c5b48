/*
 * Stateless screen event with one shared instance; every OnActivityStarted equals every other.
 */
package app.auth;

public final class OnActivityStarted extends ScreenEvent {
    public static final OnActivityStarted INSTANCE = new OnActivityStarted();

    public OnActivityStarted() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnActivityStarted;
    }

    public int hashCode() {
        // Constant hash, consistent with equals treating all instances as equal.
        return 1450832317;
    }

    public String toString() {
        return "OnActivityStarted";
    }
}
