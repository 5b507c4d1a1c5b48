/*
 * Holds two untyped values in final fields, and either may be null.
 */
package app.util;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
