/*
 * Wraps an integer action code and gives it a readable name, with equality and hashing based on
 * the code alone.
 */
package ui.text.input;

public final class ImeAction {

    public final int action;

    public ImeAction(int action) {
        this.action = action;
    }

    /**
     * Maps codes 0 through 7 to fixed names. Any other value, such as -1 or 8, yields "Invalid"
     * instead of throwing.
     */
    public static String actionName(int action) {
        return
                (action == 0) ? "None"
                : (action == 1) ? "Default"
                : (action == 2) ? "Go"
                : (action == 3) ? "Search"
                : (action == 4) ? "Send"
                : (action == 5) ? "Previous"
                : (action == 6) ? "Next"
                : (action == 7) ? "Done"
                : "Invalid";
    }

    @Override public final boolean equals(Object object) {
        boolean equal;
        if(object instanceof ImeAction && this.action == ((ImeAction) object).action) {
            equal = true;
        } else {
            equal = false;
        }
        return equal;
    }

    @Override public final int hashCode() {
        return Integer.hashCode(this.action);
    }

    /**
     * The string form is only the name, so new ImeAction(3) prints as Search and new ImeAction(9)
     * as Invalid.
     */
    @Override public final String toString() {
        return actionName(this.action);
    }
}
