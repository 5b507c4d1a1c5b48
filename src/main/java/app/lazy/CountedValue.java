/*
 * Pairs a value with an integer count; hasCount reports whether that count is positive.
 */
package app.lazy;

public final class CountedValue {
    public final int count;
    public final Object value;

    public CountedValue(final Object value, final int count) {
        this.count = count;
        this.value = value;
    }

    public final boolean hasCount() {
        return count > 0;
    }
}
