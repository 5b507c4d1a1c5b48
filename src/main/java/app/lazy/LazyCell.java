/*
 * Chain node with previous and next links, a fixed value, and an atomically replaceable
 * CountedValue.
 */
package app.lazy;

import java.util.concurrent.atomic.AtomicReference;

public final class LazyCell extends AtomicReference<CountedValue> implements Lazy {
    public LazyCell next;
    public LazyCell previous;
    public final Object value;

    public LazyCell(final Object value, final CountedValue counted) {
        super(counted);
        this.value = value;
    }

    /**
     * Returns the current CountedValue's value, not this cell's own value field.
     */
    @Override public final Object getValue() {
        return get().value;
    }
}
