/*
 * Wraps its own copy of a list together with an index, basing equality, hashing and printing on
 * the list contents alone.
 */
package app.keys;

import java.util.ArrayList;

public final class IndexedList {
    public final ArrayList items;

    public final int index;

    public IndexedList(int index, ArrayList items) {
        // Copying detaches this object from later changes to the caller's list; a null list
        // throws.
        this.items = new ArrayList(items);
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (!(other instanceof IndexedList)) {
            result = false;
        } else {
            result = this.items.equals(((IndexedList) other).items);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
