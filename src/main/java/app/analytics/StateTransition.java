package app.analytics;

public final class StateTransition {
    public final AppState previous;
    public final AppState current;

    public StateTransition(AppState previous, AppState current) {
        this.previous = previous;
        this.current = current;
    }

    @Override
    public final String toString() {
        // Both states must be non-null; no separator is placed between the parts.
        return "Previous" + this.previous.toString() + "Current" + this.current.toString();
    }
}
