package app.lazy;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a chain of {@code LazyCell}s.
 */
public abstract class ChainIterator implements Iterator {
    public Lazy next;

    /**
     * @param first The first element in the chain.
     */
    public ChainIterator(final Lazy first) {
        next = first;
    }

    @Override public final boolean hasNext() {
        return next != null;
    }

    @Override public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            final Lazy out = next;
            // This only works when this object is a DirectionalIterator; any other subclass gets a
            // ClassCastException here.
            final DirectionalIterator self = (DirectionalIterator) this;
            final LazyCell following;
            // Direction 0 walks the previous links, any other value the next links.
            switch (self.direction) {
                case 0:
                    // Each element must be a LazyCell so its links can be followed.
                    following = ((LazyCell) self.next).previous;
                    break;
                default:
                    following = ((LazyCell) self.next).next;
                    break;
            }
            // A null link ends the iteration, because hasNext checks for null.
            next = following;
            return out;
        }
    }

    @Override public final void remove() {
        throw new UnsupportedOperationException();
    }
}
