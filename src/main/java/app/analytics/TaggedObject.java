/*
 * Pairs any payload object with an int tag; the constructor takes the payload first.
 */
package app.analytics;

public final class TaggedObject implements MarkerInterface {
    public final int tag;
    public final Object payload;

    public TaggedObject(Object obj, int i) {
        this.tag = i;
        this.payload = obj;
    }
}
