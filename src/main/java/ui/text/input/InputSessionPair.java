/*
 * Groups a ByteQueue session state and a CacheStore as one InputCommandGroup, with both references
 * fixed at construction.
 */
package ui.text.input;

public final class InputSessionPair implements InputCommandGroup {

    public final ByteQueue sessionState;

    public final CacheStore cacheStore;

    public InputSessionPair(ByteQueue sessionState, CacheStore cacheStore) {
        this.sessionState = sessionState;
        this.cacheStore = cacheStore;
    };
}
