/*
 * Immutable pair of previous and current states; toString joins each after its label with no
 * separator, and throws if either is null.
 */
package app.analytics;

public final class StateTransition {
    public final com.flurry.sdk.p previous;
    public final com.flurry.sdk.p current;

    public StateTransition(com.flurry.sdk.p previous, com.flurry.sdk.p current) {
        this.previous = previous;
        this.current = current;
    }

    @Override
    public final String toString() {
        return "Previous" + this.previous.toString() + "Current" + this.current.toString();
    }
}
